/*
 * Holds the parsed body of a reply carrying a citiesdata list and a status string; Gson fills the
 * two fields by their annotated keys, and a key absent from the JSON leaves its field null.
 */
package com.jalvodex.millioncenters.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalCityResponse{

	@SerializedName("citiesdata")
	private List<CitiesdataItem> citiesdata;

	@SerializedName("status")
	private String status;

	public void setCitiesdata(List<CitiesdataItem> citiesdata){
		this.citiesdata = citiesdata;
	}

	public List<CitiesdataItem> getCitiesdata(){
		return citiesdata;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"GlobalCityResponse{" + 
			"citiesdata = '" + citiesdata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
