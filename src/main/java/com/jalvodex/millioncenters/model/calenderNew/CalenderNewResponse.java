/*
 * Newer calendar reply parsed by Gson. Its JSON key "calenderevents" matches
 * CalenderEventResponse, but the list holds calenderNew.CalendereventsItem, whose fields differ.
 */
package com.jalvodex.millioncenters.model.calenderNew;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CalenderNewResponse implements Serializable {

    /**
     * Null when the key is missing from the JSON.
     */
    @SerializedName("calenderevents")
    private List<CalendereventsItem> calenderevents;

    /**
     * Stored as a string here, while each item's own status field is an int.
     */
    @SerializedName("status")
    private String status;

    public void setCalenderevents(List<CalendereventsItem> calenderevents) {
        this.calenderevents = calenderevents;
    }

    public List<CalendereventsItem> getCalenderevents() {
        return calenderevents;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "CalenderNewResponse{" +
                        "calenderevents = '" + calenderevents + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
