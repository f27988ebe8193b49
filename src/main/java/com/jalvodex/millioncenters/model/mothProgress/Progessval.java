/*
 * Three integer values keyed graph1 to graph3 in the monthly progress reply, each zero when its
 * key is absent; the class only stores and prints them.
 */
package com.jalvodex.millioncenters.model.mothProgress;

import com.google.gson.annotations.SerializedName;

public class Progessval {

	@SerializedName("graph3")
	private int graph3;

	@SerializedName("graph2")
	private int graph2;

	@SerializedName("graph1")
	private int graph1;

	public void setGraph3(int graph3){
		this.graph3 = graph3;
	}

	public int getGraph3(){
		return graph3;
	}

	public void setGraph2(int graph2){
		this.graph2 = graph2;
	}

	public int getGraph2(){
		return graph2;
	}

	public void setGraph1(int graph1){
		this.graph1 = graph1;
	}

	public int getGraph1(){
		return graph1;
	}

	/**
	 * Lists the values in reverse key order, graph3 first, each wrapped in single quotes even
	 * though they are numbers.
	 */
	@Override
 	public String toString(){
		return 
			"Progessval{" + 
			"graph3 = '" + graph3 + '\'' + 
			",graph2 = '" + graph2 + '\'' + 
			",graph1 = '" + graph1 + '\'' + 
			"}";
		}
}
