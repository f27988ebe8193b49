/*
 * Top level of the complete-batch reply: Gson reads the compbatchdata and status keys into a list
 * of BatchcompdataItem and an int code.
 */
package com.jalvodex.millioncenters.model.getBatchData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetCompleteBatchResponse implements Serializable {

    @SerializedName("compbatchdata")
    private List<BatchcompdataItem> compbatchdata;

    @SerializedName("status")
    private int status;

    /**
     * These accessors are named setBatchdata and getBatchdata, although the field and the JSON key
     * are compbatchdata. Gson works through the field, so renaming these methods does not change
     * parsing.
     */
    public void setBatchdata(List<BatchcompdataItem> compbatchdata) {
        this.compbatchdata = compbatchdata;
    }

    public List<BatchcompdataItem> getBatchdata() {
        return compbatchdata;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Prints under the label GetBatchResponse, the same label the other response type uses.
     */
    @Override
    public String toString() {
        return
                "GetBatchResponse{" +
                        "compbatchdata = '" + compbatchdata + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
