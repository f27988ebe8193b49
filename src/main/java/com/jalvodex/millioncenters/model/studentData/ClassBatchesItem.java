/*
 * Holds one class name and the batches Gson reads from the batch key. Both getters return the
 * stored values, with null for a missing key.
 */
package com.jalvodex.millioncenters.model.studentData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A class (with its batches) a staff member teaches. */
public class ClassBatchesItem implements Serializable {

	@SerializedName("class_name")
	private String className;

	@SerializedName("batch")
	private List<BatchItem> batch;

	public String getClassName() {
		return className;
	}

	public List<BatchItem> getBatch() {
		return batch;
	}

	@Override
	public String toString() {
		// The batch list prints through each BatchItem's own toString.
		return
			"ClassBatchesItem{" +
			"class_name = '" + className + '\'' +
			",batch = '" + batch + '\'' +
			"}";
	}
}
