/*
 * One point of the weekly graph in the live class reply: a week label, a class count and a colour
 * string, all read-only once Gson fills them.
 */
package com.jalvodex.millioncenters.model.liveclassList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeekGraphItem implements Serializable {

    @SerializedName("color")
    private String color;
    @SerializedName("classes")
    private int classes;
    @SerializedName("week_number")
    private String weekNumber;

    public String getColor() {
        return color;
    }

    public int getClasses() {
        return classes;
    }

    public String getWeekNumber() {
        return weekNumber;
    }
}
