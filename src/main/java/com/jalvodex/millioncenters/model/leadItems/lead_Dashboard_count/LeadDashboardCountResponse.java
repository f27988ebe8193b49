/*
 * Gson fills this from a JSON body, turning the "leaddata" array into a list of LeaddataItem; that
 * class is also Serializable, so the whole object can pass through Java serialization.
 */
package com.jalvodex.millioncenters.model.leadItems.lead_Dashboard_count;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeadDashboardCountResponse implements Serializable {

	@SerializedName("leaddata")
	private List<LeaddataItem> leaddata;

	public void setLeaddata(List<LeaddataItem> leaddata){
		this.leaddata = leaddata;
	}

	public List<LeaddataItem> getLeaddata(){
		return leaddata;
	}

	@Override
	public String toString(){
		return 
			"LeadDashboardCountResponse{" +
			"leaddata = '" + leaddata + '\'' + 
			"}";
		}
}
