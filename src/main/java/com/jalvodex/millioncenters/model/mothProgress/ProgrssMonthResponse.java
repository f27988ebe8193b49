/*
 * Root Gson model of the monthly progress reply, joining the month graph, the graph values and a
 * status. Status here is a string, unlike the int status of the live class reply, so callers
 * compare text rather than numbers.
 */
package com.jalvodex.millioncenters.model.mothProgress;

import com.google.gson.annotations.SerializedName;

public class ProgrssMonthResponse{

	@SerializedName("monthgraph")
	private Monthgraph monthgraph;

	@SerializedName("progessval")
	private Progessval progessval;

	@SerializedName("status")
	private String status;

	public void setMonthgraph(Monthgraph monthgraph){
		this.monthgraph = monthgraph;
	}

	public Monthgraph getMonthgraph(){
		return monthgraph;
	}

	public void setProgessval(Progessval progessval){
		this.progessval = progessval;
	}

	public Progessval getProgessval(){
		return progessval;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Calls the nested toString methods, so one call prints the whole decoded tree.
	 */
	@Override
 	public String toString(){
		return 
			"ProgrssMonthResponse{" + 
			"monthgraph = '" + monthgraph + '\'' + 
			",progessval = '" + progessval + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
