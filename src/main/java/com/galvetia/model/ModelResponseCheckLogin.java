package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Role check: data 1 shows the staff (or principal) area, 0 hides it. Read both as Kotlin
 * properties and through getX() calls, so it is a Java bean.
 */
public class ModelResponseCheckLogin {

    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("data")
    private int data;

    public int getStatusCode() {
        return statusCode;
    }

    public int getData() {
        return data;
    }
}
