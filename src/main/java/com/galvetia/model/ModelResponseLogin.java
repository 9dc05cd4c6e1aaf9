package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of login and of the admission-form saves. Read both as Kotlin properties and through
 * getX() calls, so it is a Java bean.
 */
public class ModelResponseLogin {

    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("userid")
    private String userid;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("device_token")
    private String device_token;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUserid() {
        return userid;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getDevice_token() {
        return device_token;
    }
}
