/*
 * Top level of the batch-list reply: Gson fills batchdata with getBatchData BatchdataItem entries
 * and status with the numeric code sent alongside, and plain accessors expose both.
 */
package com.jalvodex.millioncenters.model.getBatchData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBatchResponse implements Serializable {

    @SerializedName("batchdata")
    private List<BatchdataItem> batchdata;

    @SerializedName("status")
    private int status;

    public void setBatchdata(List<BatchdataItem> batchdata) {
        this.batchdata = batchdata;
    }

    public List<BatchdataItem> getBatchdata() {
        return batchdata;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Uses each item's toString, so the batchdata part shows only batch names in list form, such
     * as [Morning, Evening].
     */
    @Override
    public String toString() {
        return
                "GetBatchResponse{" +
                        "batchdata = '" + batchdata + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
