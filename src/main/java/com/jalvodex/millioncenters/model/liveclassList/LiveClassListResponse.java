/*
 * Top-level Gson model of the live class list reply: the class entries, weekly graph points, day
 * counters and a status code. Apart from the colour string it is read-only after decoding, and a
 * missing list stays null rather than empty.
 */
package com.jalvodex.millioncenters.model.liveclassList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveClassListResponse implements Serializable {

    /**
     * The three day counts are independent ints; nothing here checks that used plus remaining
     * equals the total.
     */
    @SerializedName("used_days")
    private int usedDays;
    @SerializedName("allliveclasses")
    private List<AllliveclassesItem> allliveclasses;
    @SerializedName("remain_days")
    private int remainDays;
    @SerializedName("total_days")
    private int totalDays;
    @SerializedName("status")
    private int status;
    @SerializedName("week_graph")
    private List<WeekGraphItem> weekGraph;
    @SerializedName("random_color")
    private String random_color;

    public String getRandom_color() {
        return random_color;
    }

    public void setRandom_color(String random_color) {
        this.random_color = random_color;
    }

    public List<WeekGraphItem> getWeekGraph() {
        return weekGraph;
    }

    public List<AllliveclassesItem> getAllliveclasses() {
        return allliveclasses;
    }

    public int getUsedDays() {
        return usedDays;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public int getStatus() {
        return status;
    }
}
