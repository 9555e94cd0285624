/*
 * Holds the signed-in reseller's account record, which is kept as one JSON string in shared
 * preferences under Common.Keys.USER_DATA. getUser turns that string back into an object, while
 * update rewrites only the name and phone inside the stored JSON without touching any User
 * instance. Neither method keeps a cached copy, so an object obtained before update still shows
 * the old values until getUser is called again.
 */
package com.norsano.reseller.model;

import android.content.Context;

import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.norsano.reseller.common.Common;

import org.json.JSONObject;

/**
 * Every String field starts as an empty string and activated starts as false, so a User made by
 * the no-argument constructor gives blanks rather than nulls from its getters unless a setter or
 * deserialization puts null in.
 */
public class User {
    private String id = "";
    private String login = "";
    private String email = "";
    private boolean activated = false;
    private String langKey = "";
    private String publisherGroupId = "";
    private String phone = "";
    private String fullName = "";
    private String saleName = "";
    private String createdBy = "";
    private String createdDate = "";
    private String lastModifiedBy = "";
    private String lastModifiedDate = "";

    public User() {
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPublisherGroupId(String publisherGroupId) {
        this.publisherGroupId = publisherGroupId;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public boolean isActivated() {
        return activated;
    }

    public String getLangKey() {
        return langKey;
    }

    public String getPublisherGroupId() {
        return publisherGroupId;
    }

    public String getPhone() {
        return phone;
    }

    public String getFullName() {
        return fullName;
    }

    public String getSaleName() {
        return saleName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Reads the stored JSON, using an empty string when the key is absent, and falls back to a
     * fresh blank User whenever JsonUtils.toObject yields null, so callers never receive null from
     * here.
     */
    public static User getUser(Context context) {
        Object obj = JsonUtils.toObject(SharedPreference.get(context, Common.Keys.USER_DATA, ""), User.class);
        if (obj != null) return (User) obj;
        return new User();
    }

    /**
     * Changes only the fullName and phone keys and keeps every other stored key as it was. With no
     * stored data nothing is written, so this cannot create a record before one exists. If the
     * stored text is not valid JSON, the exception is logged and the preference stays unchanged.
     */
    public static void update(Context context, String fullName, String phone) {
        String strUserData = SharedPreference.get(context, Common.Keys.USER_DATA, "");
        if (!strUserData.isEmpty()) {
            try {
                JSONObject jo = new JSONObject(strUserData);
                jo.put("fullName", fullName);
                jo.put("phone", phone);
                SharedPreference.set(context, Common.Keys.USER_DATA, jo.toString());
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

}
