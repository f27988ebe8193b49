/*
 * Describes one class entry: its token, its name, and the batches offered under it. Gson fills the
 * nested batch_data array as BatchDataItem objects.
 */
package com.jalvodex.millioncenters.model.classWithBatch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClasswithbatchdataItem {

	@SerializedName("batch_data")
	private List<BatchDataItem> batchData;

	@SerializedName("class_token")
	private String classToken;

	@SerializedName("class_name")
	private String className;

	public void setBatchData(List<BatchDataItem> batchData){
		this.batchData = batchData;
	}

	/**
	 * Returns the stored list itself; null when batch_data was absent, so callers must check it
	 * before looping.
	 */
	public List<BatchDataItem> getBatchData(){
		return batchData;
	}

	public void setClassToken(String classToken){
		this.classToken = classToken;
	}

	public String getClassToken(){
		return classToken;
	}

	public void setClassName(String className){
		this.className = className;
	}

	public String getClassName(){
		return className;
	}

	/**
	 * Returns only className; the token and batches are left out of the text.
	 */
	@Override
	public String toString(){
		return className;
	}
}
