/*
 * Holds one batch as Gson reads it from JSON: its name and its token, both strings that can only
 * be read.
 */
package com.jalvodex.millioncenters.model.live_batch_details;

import com.google.gson.annotations.SerializedName;

public class BatchDetailsItem{

	@SerializedName("batch_name")
	private String batchName;

	@SerializedName("batch_token")
	private String batchToken;

	public String getBatchName(){
		return batchName;
	}

	public String getBatchToken(){
		return batchToken;
	}
}
