package com.galvetia.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Syllabus list, of the student or of the staff member. Read both as Kotlin properties and through
 * getX() calls, so it is a Java bean.
 */
public class ModelResponceSyllabusList {

    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<ModelSyllabusList> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ModelSyllabusList> getData() {
        return data;
    }
}
