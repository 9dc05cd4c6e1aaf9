package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A choice of what happens during the leave, shown by name. The screen reads id but never fills
 * it. Filled by hand from JSON, through setters or properties, so it is a Java bean.
 */
public class DataBeanLeaveduringSpinner {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return name;
    }
}
