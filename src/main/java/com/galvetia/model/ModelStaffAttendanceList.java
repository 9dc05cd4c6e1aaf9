package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * One attendance record entered by the staff member; the class is read as get_class(), because
 * class cannot be a name. id opens the record.
 */
public class ModelStaffAttendanceList {

    @SerializedName("first_name")
    private String first_name;
    @SerializedName("subject")
    private String subject;
    @SerializedName("class")
    private String _class;
    @SerializedName("present_stud")
    private String present_stud;
    @SerializedName("att_date")
    private String att_date;
    @SerializedName("id")
    private String id;

    public String getFirst_name() {
        return first_name;
    }

    public String getSubject() {
        return subject;
    }

    public String get_class() {
        return _class;
    }

    public String getPresent_stud() {
        return present_stud;
    }

    public String getAtt_date() {
        return att_date;
    }

    public String getId() {
        return id;
    }
}
