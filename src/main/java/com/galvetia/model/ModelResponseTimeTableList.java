package com.galvetia.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Time tables of the student or of the staff member. Read both as Kotlin properties and through
 * getX() calls, so it is a Java bean.
 */
public class ModelResponseTimeTableList {

    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<ModelResponseTimeTable> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ModelResponseTimeTable> getData() {
        return data;
    }
}
