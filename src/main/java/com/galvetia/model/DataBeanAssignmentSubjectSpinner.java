package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A subject, sent and shown as it is. Filled by hand from JSON, through setters or properties, so
 * it is a Java bean.
 */
public class DataBeanAssignmentSubjectSpinner {

    @SerializedName("subject")
    private String subject;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /** The spinner shows and validates this text. */
    @Override
    public String toString() {
        return subject;
    }
}
