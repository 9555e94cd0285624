/*
 * Discount entry on a line item, with every field kept as a string for JSON. LineItem builds lists
 * of these from a JSON array through JsonUtils.
 */
package com.norsano.reseller.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("unit")
    public String unit;

    public Discount() {
    }

    public Discount(String type, String id, String value, String unit) {
        this.type = type;
        this.id = id;
        this.value = value;
        this.unit = unit;
    }
}
