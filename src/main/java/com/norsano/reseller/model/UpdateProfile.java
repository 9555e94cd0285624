/*
 * Request body for a profile update, carrying fullName and phone under those same camel-case JSON
 * keys.
 */
package com.norsano.reseller.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfile {
    @Expose
    @SerializedName("fullName")
    public String fullName;
    @Expose
    @SerializedName("phone")
    public String phone;


    public UpdateProfile(String fullName, String phone) {
        this.fullName = fullName;
        this.phone = phone;
    }
}
