/*
 * Groups the three comparison blocks of the monthly progress reply under the JSON keys Top, Total
 * and Your, which are capitalised and must match the reply exactly.
 */
package com.jalvodex.millioncenters.model.mothProgress;

import com.google.gson.annotations.SerializedName;

public class Monthgraph {

	@SerializedName("Top")
	private Top top;

	@SerializedName("Total")
	private Total total;

	@SerializedName("Your")
	private Your your;

	public void setTop(Top top){
		this.top = top;
	}

	public Top getTop(){
		return top;
	}

	public void setTotal(Total total){
		this.total = total;
	}

	public Total getTotal(){
		return total;
	}

	public void setYour(Your your){
		this.your = your;
	}

	public Your getYour(){
		return your;
	}

	/**
	 * Calls each block's own toString, and prints null for a block whose key was missing.
	 */
	@Override
 	public String toString(){
		return 
			"Monthgraph{" + 
			"top = '" + top + '\'' + 
			",total = '" + total + '\'' + 
			",your = '" + your + '\'' + 
			"}";
		}
}
