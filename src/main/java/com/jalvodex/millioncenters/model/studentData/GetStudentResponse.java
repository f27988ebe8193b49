/*
 * Holds the list of person rows and the reply's status string, both from Gson. Serializable, so it
 * can be serialized together with its rows.
 */
package com.jalvodex.millioncenters.model.studentData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the student (or teacher) list reply. */
public class GetStudentResponse implements Serializable {

	@SerializedName("response")
	private List<ResponseItem> response;

	@SerializedName("status")
	private String status;

	public List<ResponseItem> getResponse() {
		return response;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// Prints the status and each row through ResponseItem.toString, and null for any absent
		// key.
		return
			"GetStudentResponse{" +
			"response = '" + response + '\'' +
			",status = '" + status + '\'' +
			"}";
	}
}
