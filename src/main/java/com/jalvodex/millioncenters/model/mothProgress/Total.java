/*
 * Same four int fields and JSON keys as the Top block, decoded under the Total key of the month
 * graph. The month names are fixed in the keys, so a reply keyed by other months leaves June and
 * July at zero.
 */
package com.jalvodex.millioncenters.model.mothProgress;

import com.google.gson.annotations.SerializedName;

public class Total {

	@SerializedName("June")
	private int june;

	@SerializedName("July")
	private int july;

	/**
	 * Stored as received, not derived from June and July.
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
			"Total{" + 
			"june = '" + june + '\'' + 
			",july = '" + july + '\'' +
			",difference = '" + difference + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
