/*
 * One entry of the newer calendar feed, filled by Gson from JSON keys mapped through
 * @SerializedName onto camelCase fields. Every value is a string except status, which is an int,
 * so a missing status reads as 0 and any missing string reads as null. Times, durations and the
 * colour code arrive as text that nothing here parses or checks, leaving conversion to callers.
 * The class holds only strings and an int, so instances serialize as they are.
 */
package com.jalvodex.millioncenters.model.calenderNew;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalendereventsItem implements Serializable {

    /**
     * Kept apart from start, startTime and diffTime: all four are independent strings, and nothing
     * keeps them consistent with one another.
     */
    @SerializedName("show_time")
    private String showTime;

    @SerializedName("heading")
    private String heading;

    @SerializedName("link")
    private String link;

    @SerializedName("start")
    private String start;

    /**
     * A raw string, so turning it into a colour is up to the caller, and a malformed code is not
     * rejected here.
     */
    @SerializedName("colorcode")
    private String colorcode;

    /**
     * Separate from eventType, which reads "event_type", and the two values are stored
     * independently.
     */
    @SerializedName("type")
    private String type;

    /**
     * Stays as text, so it needs parsing before any arithmetic, and a missing key leaves it null.
     */
    @SerializedName("duration")
    private String duration;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("diff_time")
    private String diffTime;

    @SerializedName("trainer_title")
    private String trainerTitle;

    @SerializedName("event_venue")
    private String eventVenue;

    @SerializedName("event_type")
    private String eventType;

    @SerializedName("id")
    private String id;

    @SerializedName("desc")
    private String desc;

    /**
     * The only int field here, so Gson needs a number or numeric text in the JSON and fails on
     * anything else, while a missing key leaves 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("center_token")
    private String centerToken;

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStart() {
        return start;
    }

    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
    }

    public String getColorcode() {
        return colorcode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDiffTime(String diffTime) {
        this.diffTime = diffTime;
    }

    public String getDiffTime() {
        return diffTime;
    }

    public void setTrainerTitle(String trainerTitle) {
        this.trainerTitle = trainerTitle;
    }

    public String getTrainerTitle() {
        return trainerTitle;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCenterToken(String centerToken) {
        this.centerToken = centerToken;
    }

    public String getCenterToken() {
        return centerToken;
    }

    @Override
    public String toString() {
        // Prints the JSON key names and wraps each value in single quotes, so status 1 and a null
        // link appear as status = '1' and link = 'null'.
        return
                "CalendereventsItem{" +
                        "show_time = '" + showTime + '\'' +
                        ",heading = '" + heading + '\'' +
                        ",link = '" + link + '\'' +
                        ",start = '" + start + '\'' +
                        ",colorcode = '" + colorcode + '\'' +
                        ",type = '" + type + '\'' +
                        ",duration = '" + duration + '\'' +
                        ",start_time = '" + startTime + '\'' +
                        ",diff_time = '" + diffTime + '\'' +
                        ",trainer_title = '" + trainerTitle + '\'' +
                        ",event_venue = '" + eventVenue + '\'' +
                        ",event_type = '" + eventType + '\'' +
                        ",id = '" + id + '\'' +
                        ",desc = '" + desc + '\'' +
                        ",status = '" + status + '\'' +
                        ",center_token = '" + centerToken + '\'' +
                        "}";
    }
}
