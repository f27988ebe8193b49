/*
 * Gson model of the subscription packages reply. Gson fills both fields by reflection from the
 * JSON keys named in the annotations, and a key missing from the reply leaves its field null.
 */
package com.jalvodex.millioncenters.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Gson model of the subscription packages reply. */
public class SubscriptionResponse implements Serializable {

	@SerializedName("packages")
	private List<PackagesItem> packages;

	@SerializedName("status")
	private String status;

	public List<PackagesItem> getPackages() {
		return packages;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return
			"SubscriptionResponse{" +
			"packages = '" + packages + '\'' +
			",status = '" + status + '\'' +
			"}";
	}
}
