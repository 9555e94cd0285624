/*
 * Request body for a total-amount calculation, serialised through its Gson-annotated fields. The
 * constructor fixes service_id to "2" and type to "NEW" and stamps date_sign with the current time
 * as yyyy-MM-dd HH:mm:ss, so only line_items comes from the caller.
 */
package com.norsano.reseller.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nmd.utility.common.DateTimeUtils;

import java.util.Date;
import java.util.List;

public class CalcTotalAmount {
    @Expose
    @SerializedName("service_id")
    public String service_id;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("date_sign")
    public String date_sign;

    @Expose
    @SerializedName("line_items")
    public List<LineItem> line_items;

    public CalcTotalAmount(List<LineItem> line_items) {
        this.service_id = "2";
        this.type = "NEW";
        this.date_sign = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        this.line_items = line_items;
    }

}
