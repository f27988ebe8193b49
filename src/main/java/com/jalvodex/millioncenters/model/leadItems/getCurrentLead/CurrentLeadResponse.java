/*
 * Gson fills this from a JSON body, mapping its "leads" array to a list of LeadsItem; a missing
 * key leaves the list null, not empty.
 */
package com.jalvodex.millioncenters.model.leadItems.getCurrentLead;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentLeadResponse implements Serializable {

	@SerializedName("leads")
	private List<LeadsItem> leads;

	public void setLeads(List<LeadsItem> leads){
		this.leads = leads;
	}

	public List<LeadsItem> getLeads(){
		return leads;
	}

	@Override
	public String toString(){
		return 
			"CurrentLeadResponse{" + 
			"leads = '" + leads + '\'' + 
			"}";
		}
}
