/*
 * Holds one entry of the leaddata array as Gson reads it, with count and difference as ints and
 * title, bottomtext and payment_module as strings; missing keys leave null or 0.
 */
package com.jalvodex.millioncenters.model.leadItems.lead_Dashboard_count;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaddataItem implements Serializable {

	@SerializedName("bottomtext")
	private String bottomtext;

	public String getBottomtext() {
		return bottomtext;
	}

	public void setBottomtext(String bottomtext) {
		this.bottomtext = bottomtext;
	}

	/**
	 * These fields are declared after the bottomtext accessors; Gson binds by annotation, not by
	 * position, so this order has no effect on parsing.
	 */
	@SerializedName("count")
	private int count;

	@SerializedName("payment_module")
	private String payment_module;

	@SerializedName("difference")
	private int difference;

	@SerializedName("title")
	private String title;

	public void setCount(int count){
		this.count = count;
	}

	public int getCount(){
		return count;
	}

	public void setDifference(int difference){
		this.difference = difference;
	}

	public int getDifference(){
		return difference;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public String getPayment_module() {
		return payment_module;
	}

	public void setPayment_module(String payment_module) {
		this.payment_module = payment_module;
	}

	/**
	 * Prints only count, difference and title; bottomtext and payment_module are left out.
	 */
	@Override
 	public String toString(){
		return
			"LeaddataItem{" +
			"count = '" + count + '\'' + 
			",difference = '" + difference + '\'' +
			",title = '" + title + '\'' + 
			"}";
		}
}
