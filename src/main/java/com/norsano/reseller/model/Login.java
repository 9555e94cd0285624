package com.norsano.reseller.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nmd.utility.SharedPreference;
import com.norsano.reseller.common.Common;

/**
 * Authenticate body. Its keys are camelCase, like the other account bodies. The stored FCM token
 * goes as pushToken, or "" when none is stored. Both sign-in screens send rememberMe as "", since
 * the app keeps the credentials itself for the next start.
 */
public class Login {
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("pushToken")
    public String pushToken;
    @Expose
    @SerializedName("rememberMe")
    public String rememberMe;

    public Login(Context context, String email, String password, String rememberMe) {
        this.email = email;
        this.password = password;
        this.pushToken = SharedPreference.get(context, Common.Keys.FCM_TOKEN, "");
        this.rememberMe = rememberMe;
    }
}
