/*
 * Request body for creating a contract, with the customer and its line items nested so they
 * serialise as one JSON object through the Gson annotations. The constructor takes every value as
 * a string, converts the numeric ones to Integer, and fills the payment fields with constants the
 * caller cannot choose.
 */
package com.norsano.reseller.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class CreateContract {
    @Expose
    @SerializedName("package_type")
    public String package_type; // loại gói sản phẩm
    @Expose
    @SerializedName("package_time")
    public Integer package_time;
    @Expose
    @SerializedName("package_id")
    public Integer package_id;
    @Expose
    @SerializedName("product_name")
    public String product_name;
    @Expose
    @SerializedName("amount")
    public String amount;
    @Expose
    @SerializedName("payment_type")
    public String payment_type;
    @Expose
    @SerializedName("payment_duration_type")
    public String payment_duration_type;
    @Expose
    @SerializedName("type_money")
    public String type_money;
    @Expose
    @SerializedName("website")
    public String website;

    @Expose
    @SerializedName("is_bill")
    public Integer is_bill;
    @Expose
    @SerializedName("bank_id")
    public Integer bank_id;
    @Expose
    @SerializedName("bank_name")
    public String bank_name;
    @Expose
    @SerializedName("bank_id_desc")
    public String bank_id_desc;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("time_transaction")
    public String time_transaction;
    @Expose
    @SerializedName("customer")
    public Customer customer;

    @Expose
    @SerializedName("line_items")
    public List<LineItem> line_items;


    public CreateContract(String package_type, String package_time, String package_id, String product_name, String amount,
                          String website, String bank_id, String bank_name, String bank_id_desc, String note,
                          Customer customer, List<LineItem> line_items) {
        this.package_type = package_type;
        // package_time, package_id and, below, bank_id go through UtilLibs.parseInt, so they are
        // held as Integer and serialise as JSON numbers rather than quoted strings.
        this.package_time = UtilLibs.parseInt(package_time);
        this.package_id = UtilLibs.parseInt(package_id);
        this.product_name = product_name;
        this.amount = amount;
        // payment_type, payment_duration_type and type_money are fixed to "TRANSFER", "SINGER" and
        // "bank" for every contract built here; no argument changes them.
        this.payment_type = "TRANSFER";
        this.payment_duration_type = "SINGER";
        this.type_money = "bank";
        this.website = website;

        // is_bill is always 1 for contracts created through this constructor.
        this.is_bill = 1;
        this.bank_id = UtilLibs.parseInt(bank_id);
        this.bank_name = bank_name;
        this.bank_id_desc = bank_id_desc;
        // The note argument is stored as description, which is the JSON key the request uses for
        // it.
        this.description = note;
        // time_transaction is the moment of construction formatted as yyyy-MM-dd HH:mm:ss, not a
        // time supplied by the caller.
        this.time_transaction = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");

        this.customer = customer;
        this.line_items = line_items;
    }

}
