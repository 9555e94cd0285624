/*
 * Customer data sent with a contract, in two shapes told apart by type. The constructor taking
 * formal names and private_code sets type 0; the one taking tax_code and representative details
 * sets type 1. Both fill the shared contact fields and the city, district, ward and trade fields,
 * and each leaves the other shape's fields null. The no-arg constructor leaves every field null,
 * type included, for deserialisation or manual filling.
 */
package com.norsano.reseller.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nmd.utility.UtilLibs;

public class Customer {
    @Expose
    @SerializedName("type")
    public Integer type;
    @Expose
    @SerializedName("formal_name")
    public String formal_name; // Tên pháp lý
    @Expose
    @SerializedName("formal_name_title") // Tiêu đề tên pháp lý
    public String formal_name_title;
    @Expose
    @SerializedName("name")
    public String name; // Tên khách hàng
    @Expose
    @SerializedName("phone")
    public String phone; // Số điện thoại
    @Expose
    @SerializedName("email")
    public String email; // Email
    @Expose
    @SerializedName("address")
    public String address; // Địa chỉ khách hàng
    @Expose
    @SerializedName("city_id")
    public Integer city_id; // ID tỉnh/thành phố
    @Expose
    @SerializedName("city_name")
    public String city_name;
    @Expose
    @SerializedName("district_id")
    public Integer district_id; // ID quận/huyện
    @Expose
    @SerializedName("district_name")
    public String district_name;
    @Expose
    @SerializedName("ward_id")
    public Integer ward_id; // ID phường/xã
    @Expose
    @SerializedName("ward_name")
    public String ward_name;
    @Expose
    @SerializedName("trade_id")
    public Integer trade_id; // ID ngành nghề kinh doanh
    @Expose
    @SerializedName("trade_title")
    public String trade_title; // Tiêu đề ngành nghề kinh doanh
    @Expose
    @SerializedName("private_code") // Số CMND
    public String private_code;
    @Expose
    @SerializedName("tax_code") // Mã số thuế
    public String tax_code;


    @Expose
    @SerializedName("representation_name")
    public String representation_name; // Tên đại diện
    @Expose
    @SerializedName("representation_position")
    public String representation_position; // Vị trí người đại diện
    @Expose
    @SerializedName("representation_phone")
    public String representation_phone; // Điện thoại liên hệ
    @Expose
    @SerializedName("representation_private_code")
    public String representation_private_code; // CMND

    // Constructor
    public Customer() {
    }

    /**
     * Individual form: type 0 with formal_name, formal_name_title and private_code set, while
     * tax_code and the four representation_* fields stay null. It takes 15 String parameters,
     * against 17 for the business form, and that count alone decides which overload a call
     * reaches.
     */
    public Customer(String formal_name, String formal_name_title, String name, String phone, String email,
                    String address, String city_id, String city_name, String district_id, String district_name,
                    String ward_id, String ward_name, String trade_id, String trade_title, String private_code) {
        this.type = 0;
        this.formal_name = formal_name;
        this.formal_name_title = formal_name_title;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        // Each location and trade id is parsed with UtilLibs.parseInt so it serialises as a
        // number, while its matching name is stored verbatim. Id and name are separate arguments,
        // so nothing here checks that they describe the same place or trade.
        this.city_id = UtilLibs.parseInt(city_id);
        this.city_name = city_name;
        this.district_id = UtilLibs.parseInt(district_id);
        this.district_name = district_name;
        this.ward_id = UtilLibs.parseInt(ward_id);
        this.ward_name = ward_name;
        this.trade_id = UtilLibs.parseInt(trade_id);
        this.trade_title = trade_title;
        this.private_code = private_code;
    }

    /**
     * Business form: type 1 with tax_code and the representative's name, position, phone and
     * private code set, while formal_name, formal_name_title and private_code stay null. Its
     * parameter list starts with name, not formal_name, so the leading arguments do not line up
     * with the individual form's.
     */
    public Customer(String name, String phone, String email, String address, String city_id, String city_name,
                    String district_id, String district_name, String ward_id, String ward_name, String trade_id,
                    String trade_title, String tax_code, String representation_name, String representation_position,
                    String representation_phone, String representation_private_code) {
        // type is written first and never changed afterwards, so it always matches the set of
        // fields this constructor fills.
        this.type = 1;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.city_id = UtilLibs.parseInt(city_id);
        this.city_name = city_name;
        this.district_id = UtilLibs.parseInt(district_id);
        this.district_name = district_name;
        this.ward_id = UtilLibs.parseInt(ward_id);
        this.ward_name = ward_name;
        this.trade_id = UtilLibs.parseInt(trade_id);
        this.trade_title = trade_title;
        this.tax_code = tax_code;
        this.representation_name = representation_name;
        this.representation_position = representation_position;
        this.representation_phone = representation_phone;
        this.representation_private_code = representation_private_code;
    }
}
