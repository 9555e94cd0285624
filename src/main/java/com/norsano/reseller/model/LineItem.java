/*
 * One priced entry in a contract or a total calculation, serialised through Gson annotations and
 * nested in both CalcTotalAmount and CreateContract. The short constructor fills identity, price
 * and quantity fields. The long one also takes the computed money fields and builds discount and
 * tax lists from JSON arrays. Both stamp started_date with the current time, leave end_date and
 * expired_date empty, and copy one code into both line_item_type_code and line_item_code.
 */
package com.norsano.reseller.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class LineItem {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("line_item_type_code")
    public String line_item_type_code;


    @Expose
    @SerializedName("line_item_code")
    public String line_item_code;

    @Expose
    @SerializedName("reference_id")
    public String reference_id;

    @Expose
    @SerializedName("price")
    public String price;

    @Expose
    @SerializedName("started_date")
    public String started_date;

    @Expose
    @SerializedName("end_date")
    public String end_date;

    @Expose
    @SerializedName("expired_date")
    public String expired_date;

    @Expose
    @SerializedName("time_number")
    public Integer time_number;

    @Expose
    @SerializedName("time_unit")
    public String time_unit;

    @Expose
    @SerializedName("number")
    public Integer number; // số lượng sản phẩm

    @Expose
    @SerializedName("unit")
    public String unit; // đơn vị tính

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("amount")
    public String amount; // số tiền hàng thực của khách

    @Expose
    @SerializedName("initial_price")
    public String initial_price; // Giá gốc

    @Expose
    @SerializedName("total_discount")
    public String total_discount; // Tổng tiền chiết khấu

    @Expose
    @SerializedName("tax_amount")
    public String tax_amount; // Tổng tiền thuế

    @Expose
    @SerializedName("amount_before_discount")
    public String amount_before_discount; // trước chiết khấu

    @Expose
    @SerializedName("amount_after_discount")
    public String amount_after_discount; // sau chiết khấu

    @Expose
    @SerializedName("amount_before_tax")
    public String amount_before_tax; // trước .. thuế

    /**
     * discounts and taxes start as empty lists, so an item made with the no-arg constructor holds
     * empty lists rather than null unless deserialisation replaces them.
     */
    @Expose
    @SerializedName("discounts")
    public List<Discount> discounts = new ArrayList<>();

    @Expose
    @SerializedName("taxes")
    public List<Tax> taxes = new ArrayList<>();


    public LineItem() {
    }

    public LineItem(String id, String line_item_code, String reference_id, String price, String time_number,
                    String time_unit, String number, String unit) {
        this.id = id;
        // The single line_item_code argument is written to both code fields; there is no separate
        // type-code parameter.
        this.line_item_type_code = line_item_code;
        this.line_item_code = line_item_code;
        this.reference_id = reference_id;
        this.price = price;

        this.started_date = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        this.end_date = "";
        this.expired_date = "";
        // An empty string gives 0. Otherwise the text goes through UtilLibs.parseDouble and is
        // cast to int, which drops any fraction, so 3.7 becomes 3. A null argument throws at
        // isEmpty.
        this.time_number = time_number.isEmpty() ? 0 : (int) UtilLibs.parseDouble(time_number);
        this.time_unit = time_unit;
        this.number = number.isEmpty() ? 0 : (int) UtilLibs.parseDouble(number);
        this.unit = unit;

        // This form carries no discounts or taxes, so both lists end up empty.
        this.taxes = new ArrayList<>();
        this.discounts = new ArrayList<>();
    }


    /**
     * Follows the same date, code and count rules as the short constructor. discounts and taxes
     * must be non-null. Each JSONArray is serialised with toString and mapped to a list of
     * Discount or Tax objects.
     */
    public LineItem(String id, String title, String line_item_code, String reference_id, String price, String amount, String initial_price,
                    String total_discount, String tax_amount, String amount_before_discount, String amount_after_discount, String amount_before_tax,
                    String time_number, String time_unit, String number, String unit, JSONArray discounts, JSONArray taxes) {
        this.id = id;
        this.title = title;
        this.line_item_type_code = line_item_code;
        this.line_item_code = line_item_code;
        this.reference_id = reference_id;
        this.price = price;
        // The money values amount, initial_price, total_discount, tax_amount and the before/after
        // amounts are stored as given; nothing here checks that they add up.
        this.amount = amount;
        this.initial_price = initial_price;
        this.total_discount = total_discount;
        this.tax_amount = tax_amount;
        this.amount_before_discount = amount_before_discount;
        this.amount_after_discount = amount_after_discount;
        this.amount_before_tax = amount_before_tax;

        this.started_date = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        this.end_date = "";
        this.expired_date = "";
        this.time_number = time_number.isEmpty() ? 0 : (int) UtilLibs.parseDouble(time_number);
        this.time_unit = time_unit;
        this.number = number.isEmpty() ? 0 : (int) UtilLibs.parseDouble(number);
        this.unit = unit;

        // The empty list put in taxes is overwritten by the mapped list two statements later, so
        // both final lists are whatever JsonUtils.toListFromJSONArray returns for the serialised
        // arrays.
        this.taxes = new ArrayList<>();
        this.discounts = JsonUtils.toListFromJSONArray(discounts.toString(), Discount.class);
        this.taxes = JsonUtils.toListFromJSONArray(taxes.toString(), Tax.class);
    }

}
