/*
 * Models one dated class entry in a month's attendance, filled by Gson from the date_format,
 * date_of_class and status keys; status stays 0 when its key is absent.
 */
package com.jalvodex.millioncenters.model.updateAttendance;

import com.google.gson.annotations.SerializedName;

public class MonthDataItem{

	@SerializedName("date_format")
	private String dateFormat;

	@SerializedName("date_of_class")
	private String dateOfClass;

	@SerializedName("status")
	private int status;

	private boolean isSelected;

	public void setDateFormat(String dateFormat){
		this.dateFormat = dateFormat;
	}

	public String getDateFormat(){
		return dateFormat;
	}

	public void setDateOfClass(String dateOfClass){
		this.dateOfClass = dateOfClass;
	}

	public String getDateOfClass(){
		return dateOfClass;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	@Override
 	public String toString(){
		return 
			"MonthDataItem{" + 
			"date_format = '" + dateFormat + '\'' + 
			",date_of_class = '" + dateOfClass + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
