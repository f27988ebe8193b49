package com.jalvodex.millioncenters.model.selectClassModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the class list for the add-batch class picker. */
public class ClassSelectResponse {

	@SerializedName("response")
	private List<ResponseItem> response;

	public List<ResponseItem> getResponse() {
		return response;
	}
}
