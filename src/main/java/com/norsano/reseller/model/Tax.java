/*
 * Tax entry on a line item, a tax value and its unit as strings; LineItem fills lists of these
 * from JSON.
 */
package com.norsano.reseller.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tax {
    @Expose
    @SerializedName("tax")
    public String tax;

    @Expose
    @SerializedName("tax_unit")
    public String tax_unit;

    public Tax() {
    }

    public Tax(String tax, String tax_unit) {
        this.tax = tax;
        this.tax_unit = tax_unit;
    }
}
