/*
 * Holds one entry of the live class list decoded by Gson, which maps each JSON key to a field
 * through @SerializedName and exposes it through getters. Keys missing from the JSON leave object
 * fields null and int fields zero, so callers must check any string or the student list for null
 * before use. Only a few fields (student ids, batch token, title, start date) can be changed after
 * decoding.
 */
package com.jalvodex.millioncenters.model.liveclassList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllliveclassesItem implements Serializable {

    @SerializedName("start_time")
    private String startTime;
    /**
     * Decoded as an int, so a non-numeric value here makes Gson fail for the whole reply, unlike
     * the string fields around it.
     */
    @SerializedName("student_count")
    private int studentCount;
    @SerializedName("show_time")
    private String showTime;
    @SerializedName("student_details")
    private List<StudentDetailsItem> studentDetails;
    /**
     * Kept as a string, not a boolean, so callers compare it against the text the server sends.
     */
    @SerializedName("cancelled")
    private String cancelled;
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private String id;
    @SerializedName("time")
    private String time;
    /**
     * All student ids arrive in one string rather than a list, and any splitting is left to
     * callers.
     */
    @SerializedName("student_ids")
    private String student_ids;
    public String getStudent_ids() {
        return student_ids;
    }
    public void setStudent_ids(String student_ids) {
        this.student_ids = student_ids;
    }
    /**
     * An int flag, separate from the string status field below; both are read as delivered, with
     * zero or null when the key is missing.
     */
    @SerializedName("start_status")
    private int startStatus;
    @SerializedName("link")
    private String link;
    @SerializedName("student_link")
    private String student_link;

    @SerializedName("status")
    private String status;
    @SerializedName("batch_token")
    private String batch_token;
    @SerializedName("room_token")
    private String roomToken;
    @SerializedName("start_date")
    private String start_date;
    public String getBatch_token() {
        return batch_token;
    }

    public void setBatch_token(String batch_token) {
        this.batch_token = batch_token;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public List<StudentDetailsItem> getStudentDetails() {
        return studentDetails;
    }

    public String getLink() {
        return link;
    }

    public String getStudent_link() {
        return student_link;
    }

    public String getCancelled() {
        return cancelled;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStartStatus() {
        return startStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date =  start_date;
    }
}
