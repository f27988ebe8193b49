/*
 * Wraps a JSON reply that Gson parses into a status string and three lists: batch details, plus
 * entries keyed gueststudent_details and nongueststudent_details. The fields can only be read,
 * through their getters.
 */
package com.jalvodex.millioncenters.model.live_batch_details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchDetailResponse{

	/**
	 * Each list is null, not empty, when its key is missing from the reply.
	 */
	@SerializedName("batch_details")
	private List<BatchDetailsItem> batchDetails;

	@SerializedName("gueststudent_details")
	private List<GueststudentDetailsItem> gueststudentDetails;

	@SerializedName("nongueststudent_details")
	private List<NongueststudentDetailsItem> nongueststudentDetails;

	@SerializedName("status")
	private String status;

	public List<NongueststudentDetailsItem> getNongueststudentDetails(){
		return nongueststudentDetails;
	}

	public List<BatchDetailsItem> getBatchDetails(){
		return batchDetails;
	}

	public List<GueststudentDetailsItem> getGueststudentDetails(){
		return gueststudentDetails;
	}

	public String getStatus(){
		return status;
	}
}
