/*
 * Maps a payment reply from JSON through Gson: class and batch names, due and paid amounts, a
 * status, and a list of HistorydataItem entries under "historydata". The fields are plain holders,
 * and nothing here computes due from paid.
 */
package com.jalvodex.millioncenters.model.enrolPaymentdata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentResponse{

	@SerializedName("batch_name")
	private String batchName;

	/**
	 * The amounts stay strings exactly as sent, so arithmetic needs parsing first; for example
	 * Double.parseDouble on a paid value of "500" gives 500.0. An absent key leaves null.
	 */
	@SerializedName("due")
	private String due;

	@SerializedName("paid")
	private String paid;

	@SerializedName("historydata")
	private List<HistorydataItem> historydata;

	@SerializedName("class_name")
	private String className;

	@SerializedName("status")
	private String status;

	public void setBatchName(String batchName){
		this.batchName = batchName;
	}

	public String getBatchName(){
		return batchName;
	}

	public void setDue(String due){
		this.due = due;
	}

	public String getDue(){
		return due;
	}

	public void setPaid(String paid){
		this.paid = paid;
	}

	public String getPaid(){
		return paid;
	}

	public void setHistorydata(List<HistorydataItem> historydata){
		this.historydata = historydata;
	}

	public List<HistorydataItem> getHistorydata(){
		return historydata;
	}

	public void setClassName(String className){
		this.className = className;
	}

	public String getClassName(){
		return className;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		// historydata prints through List.toString, which calls each element's toString.
		return 
			"PaymentResponse{" + 
			"batch_name = '" + batchName + '\'' + 
			",due = '" + due + '\'' + 
			",paid = '" + paid + '\'' + 
			",historydata = '" + historydata + '\'' + 
			",class_name = '" + className + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
