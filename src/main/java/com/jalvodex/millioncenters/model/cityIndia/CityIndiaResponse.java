/*
 * Carries the parsed city-list reply: a list of CitiesdataItem under citiesdata and a status
 * string. Gson writes the fields directly, so the setters matter only to code that builds or edits
 * the object itself.
 */
package com.jalvodex.millioncenters.model.cityIndia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityIndiaResponse{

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

	/**
	 * The status is kept as raw text; nothing here checks or converts its value.
	 */
	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"CityIndiaResponse{" +
			"citiesdata = '" + citiesdata + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
