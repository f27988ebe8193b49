/*
 * Read-only twin of CompletedBatchItem, used for the list in EnrollCompBatchResponse: Gson fills
 * the same eight JSON keys by reflection, and because there are no setters the values change only
 * by deserializing again.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompletedBatchesItem implements Serializable{

    /**
     * Each field stays null when its key is missing from the JSON, so callers of these getters
     * must handle null, for example before calling equals on a token.
     */
    @SerializedName("end_date")
    private String endDate;

    @SerializedName("center_token")
    private String centerToken;

    @SerializedName("batch_timing")
    private String batchTiming;

    @SerializedName("batch_name")
    private String batchName;

    @SerializedName("batch_days")
    private String batchDays;

    @SerializedName("class_token")
    private String classToken;

    @SerializedName("batch_token")
    private String batchToken;

    @SerializedName("start_date")
    private String startDate;

    public String getCenterToken(){
        return centerToken;
    }

    public String getClassToken(){
        return classToken;
    }

    public String getBatchToken(){
        return batchToken;
    }

    public String getBatchName(){
        return batchName;
    }

    public String getBatchTiming(){
        return batchTiming;
    }

    public String getBatchDays(){
        return batchDays;
    }

    public String getStartDate(){
        return startDate;
    }

    public String getEndDate(){
        return endDate;
    }
}
