package com.galvetia.model;

import com.google.gson.annotations.SerializedName;

/**
 * One time table (a list item despite its name). Read both as Kotlin properties and through getX()
 * calls, so it is a Java bean.
 */
public class ModelResponseTimeTable {

    @SerializedName("fromuser")
    private String fromuser;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("name")
    private String name;
    @SerializedName("classa")
    private String classa;
    @SerializedName("timetable_start")
    private String timetable_start;
    @SerializedName("timetable_end")
    private String timetable_end;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("doc_url")
    private String doc_url;

    public String getFromuser() {
        return fromuser;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getClassa() {
        return classa;
    }

    public String getTimetable_start() {
        return timetable_start;
    }

    public String getTimetable_end() {
        return timetable_end;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDoc_url() {
        return doc_url;
    }
}
