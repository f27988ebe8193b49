/*
 * Top-level reply for a student's batches, mapped by Gson: today's batches, enrolled centers and
 * completed batches as three lists, plus a student_ids string and a status. All three element
 * types implement Serializable, which Java serialization needs for the contents of the lists.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EnrollBatchResponse implements Serializable {

    @SerializedName("todays_batches")
    private List<TodaysBatchesItem> todaysBatches;

    @SerializedName("enrolled_centers")
    private List<EnrolledCentersItem> enrolledCenters;

    /**
     * This uses CompletedBatchItem under "completed_batch", while EnrollCompBatchResponse reads
     * the same key into CompletedBatchesItem, so a change to that key must be made in both.
     */
    @SerializedName("completed_batch")
    private List<CompletedBatchItem> completedBatch;

    /**
     * A single string as sent; it is not split into separate ids here.
     */
    @SerializedName("student_ids")
    private String studentIds;

    @SerializedName("status")
    private String status;

    public void setTodaysBatches(List<TodaysBatchesItem> todaysBatches) {
        this.todaysBatches = todaysBatches;
    }

    public List<TodaysBatchesItem> getTodaysBatches() {
        return todaysBatches;
    }

    public void setEnrolledCenters(List<EnrolledCentersItem> enrolledCenters) {
        this.enrolledCenters = enrolledCenters;
    }

    public List<EnrolledCentersItem> getEnrolledCenters() {
        return enrolledCenters;
    }

    public void setCompletedBatch(List<CompletedBatchItem> completedBatch) {
        this.completedBatch = completedBatch;
    }

    public List<CompletedBatchItem> getCompletedBatch() {
        return completedBatch;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
    }

    public String getStudentIds() {
        return studentIds;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // The nested lists print every element's toString, so with many batches this string gets
        // long.
        return
                "EnrollBatchResponse{" +
                        "todays_batches = '" + todaysBatches + '\'' +
                        ",enrolled_centers = '" + enrolledCenters + '\'' +
                        ",completed_batch = '" + completedBatch + '\'' +
                        ",student_ids = '" + studentIds + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
