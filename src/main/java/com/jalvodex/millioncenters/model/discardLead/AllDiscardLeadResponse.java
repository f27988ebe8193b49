/*
 * Wraps the discarded-lead reply, which holds only a list of GetdiscardleadsItem and no status
 * field. The class is Serializable so the whole list can travel as one object.
 */
package com.jalvodex.millioncenters.model.discardLead;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllDiscardLeadResponse implements Serializable {

	@SerializedName("getdiscardleads")
	private List<GetdiscardleadsItem> getdiscardleads;

	public void setGetdiscardleads(List<GetdiscardleadsItem> getdiscardleads){
		this.getdiscardleads = getdiscardleads;
	}

	/**
	 * The getter name repeats get because the JSON key itself begins with get.
	 */
	public List<GetdiscardleadsItem> getGetdiscardleads(){
		return getdiscardleads;
	}

	@Override
 	public String toString(){
		return 
			"AllDiscardLeadResponse{" +
			"getdiscardleads = '" + getdiscardleads + '\'' + 
			"}";
		}
}
