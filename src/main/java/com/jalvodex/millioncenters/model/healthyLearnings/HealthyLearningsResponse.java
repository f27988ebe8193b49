/*
 * Gson-decoded wrapper that pairs a list of healthy-learning items with a status string. Unlike
 * the other responses it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.jalvodex.millioncenters.model.healthyLearnings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthyLearningsResponse{

	/**
	 * Null when the key is absent or null in the JSON.
	 */
	@SerializedName("healthylearnings")
	private List<HealthylearningsItem> healthylearnings;

	@SerializedName("status")
	private String status;

	public void setHealthylearnings(List<HealthylearningsItem> healthylearnings){
		this.healthylearnings = healthylearnings;
	}

	public List<HealthylearningsItem> getHealthylearnings(){
		return healthylearnings;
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
			"HealthyLearningsResponse{" + 
			"healthylearnings = '" + healthylearnings + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
