/*
 * Holds the single Data object that Gson reads from the data key. If the key is absent, getData
 * returns null.
 */
package com.jalvodex.millioncenters.model.learningDetails;

import com.google.gson.annotations.SerializedName;

/** Gson model of the lesson details reply. */
public class LearningDetailResponse {

	@SerializedName("data")
	private Data data;

	public Data getData() {
		return data;
	}

	@Override
	public String toString() {
		return
			"LearningDetailResponse{" +
			"data = '" + data + '\'' +
			"}";
	}
}
