/*
 * Reads only the "completed_batch" array into CompletedBatchesItem objects; Gson ignores other
 * keys in the same JSON, and a missing key leaves the list null.
 */
package com.jalvodex.millioncenters.model.enrollBatch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EnrollCompBatchResponse implements Serializable{

    @SerializedName("completed_batch")
    private List<CompletedBatchesItem> completedbatch;

    public List<CompletedBatchesItem> getCompletedbatch(){
        return completedbatch;
    }
}
