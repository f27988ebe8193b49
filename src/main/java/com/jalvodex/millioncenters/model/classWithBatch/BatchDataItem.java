/*
 * Describes one batch inside a class entry: its name, id, fee and payment cycle, all kept as
 * strings just as the JSON sends them, with no parsing of amounts.
 */
package com.jalvodex.millioncenters.model.classWithBatch;

import com.google.gson.annotations.SerializedName;

public class BatchDataItem {

	@SerializedName("batch_name")
	private String batchName;

	@SerializedName("id")

	private String id;

	/**
	 * The Java name fee differs from the JSON key fees; the annotation carries the mapping, so the
	 * field can be renamed but the key string must match the server.
	 */
	@SerializedName("fees")
	private String fee;

	@SerializedName("payment_cycle")
	private String payment_cycle;

	public void setBatchName(String batchName){
		this.batchName = batchName;
	}

	public String getBatchName(){
		return batchName;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getPayment_cycle() {
		return payment_cycle;
	}

	public void setPayment_cycle(String payment_cycle) {
		this.payment_cycle = payment_cycle;
	}

	/**
	 * Returns only batchName, so any text built from this object shows just the name, or null when
	 * the key was missing.
	 */
	@Override
	public String toString(){
		return batchName;
	}
}
