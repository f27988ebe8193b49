/*
 * Describes one finished batch as Gson reads it from the "completed_batch" array of
 * EnrollBatchResponse: center, class and batch tokens, the batch name, days, timing, and start and
 * end dates, all as strings. It is Serializable, so it can travel inside a response through Java
 * serialization, and its setters and toString make it mutable and printable. CompletedBatchesItem
 * maps the same eight keys but offers getters only.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompletedBatchItem implements Serializable{

    /**
     * Dates and timing are kept as the raw JSON strings with no parsing or range check, so
     * comparing two end dates with compareTo orders them as text, not as calendar dates.
     */
    @SerializedName("end_date")
    private String endDate;

    /**
     * The token strings pass through untouched; comparing two items must compare them with equals,
     * because this class does not override equals or hashCode.
     */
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setCenterToken(String centerToken) {
        this.centerToken = centerToken;
    }

    public String getCenterToken() {
        return centerToken;
    }

    public void setBatchTiming(String batchTiming) {
        this.batchTiming = batchTiming;
    }

    public String getBatchTiming() {
        return batchTiming;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchDays(String batchDays) {
        this.batchDays = batchDays;
    }

    public String getBatchDays() {
        return batchDays;
    }

    public void setClassToken(String classToken) {
        this.classToken = classToken;
    }

    public String getClassToken() {
        return classToken;
    }

    public void setBatchToken(String batchToken) {
        this.batchToken = batchToken;
    }

    public String getBatchToken() {
        return batchToken;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    @Override
    public String toString() {
        return
                "CompletedBatchItem{" +
                        "end_date = '" + endDate + '\'' +
                        ",center_token = '" + centerToken + '\'' +
                        ",batch_timing = '" + batchTiming + '\'' +
                        ",batch_name = '" + batchName + '\'' +
                        ",batch_days = '" + batchDays + '\'' +
                        ",class_token = '" + classToken + '\'' +
                        ",batch_token = '" + batchToken + '\'' +
                        ",start_date = '" + startDate + '\'' +
                        "}";
    }
}
