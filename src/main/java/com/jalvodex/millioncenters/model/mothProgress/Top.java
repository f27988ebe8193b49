/*
 * Holds one comparison block of the monthly graph: an int for each of the JSON keys June and July,
 * plus Difference and status, all filled by Gson with zero for missing keys.
 */
package com.jalvodex.millioncenters.model.mothProgress;

import com.google.gson.annotations.SerializedName;

public class Top  {

	@SerializedName("June")
	private int june;

	@SerializedName("July")
	private int july;

	/**
	 * Taken as sent; nothing here computes it from the June and July values.
	 */
	@SerializedName("Difference")
	private int difference;

	@SerializedName("status")
	private int status;

	public void setJune(int june){
		this.june = june;
	}

	public int getJune(){
		return june;
	}

	public void setJuly(int july){
		this.july = july;
	}

	public int getJuly(){
		return july;
	}

	public void setDifference(int difference){
		this.difference = difference;
	}

	public int getDifference(){
		return difference;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"Top{" + 
			"june = '" + june + '\'' +
			",july = '" + july + '\'' + 
			",difference = '" + difference + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
