/*
 * Request body for a password change, carrying the current and new passwords under the JSON keys
 * currentPassword and newPassword.
 */
package com.norsano.reseller.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Password {
    @Expose
    @SerializedName("currentPassword")
    public String currentPassword;
    @Expose
    @SerializedName("newPassword")
    public String newPassword;

    public Password(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
