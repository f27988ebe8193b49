/*
 * Decoded from the Your key of the month graph with the same four int fields as Top and Total. The
 * three classes share no base type, so a key change has to be made in each one.
 */
package com.jalvodex.millioncenters.model.mothProgress;

import com.google.gson.annotations.SerializedName;

public class Your {

	@SerializedName("June")
	private int june;

	@SerializedName("July")
	private int july;

	@SerializedName("Difference")
	private int difference;

	/**
	 * An int here, while the enclosing reply's status is a string.
	 */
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
			"Your{" + 
			"june = '" + june + '\'' + 
			",july = '" + july + '\'' + 
			",difference = '" + difference + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
