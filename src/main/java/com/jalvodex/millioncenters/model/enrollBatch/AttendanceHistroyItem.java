/*
 * Holds one day's date, day name and status as Gson reads them, and is Serializable so the item
 * can go through Java serialization.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One day of a batch's attendance history; status "1" present, "0" absent. */
public class AttendanceHistroyItem implements Serializable {

    @SerializedName("date")
    private String date;

    /**
     * The JSON key is spelled datname, so renaming the field must keep this annotation value.
     */
    @SerializedName("datname")
    private String datname;

    @SerializedName("status")
    private String status;

    public String getDate() {
        return date;
    }

    public String getDatname() {
        return datname;
    }

    /**
     * Status is a String, so compare it with equals rather than ==; a missing key gives null.
     */
    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
            "AttendanceHistroyItem{" +
            "date = '" + date + '\'' +
            ",datname = '" + datname + '\'' +
            ",status = '" + status + '\'' +
            "}";
    }
}
