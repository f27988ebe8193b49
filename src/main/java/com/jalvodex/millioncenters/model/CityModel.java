package com.jalvodex.millioncenters.model;

/** A city tile of the search screen: its name and its picture resource. */
public class CityModel {

	private String name;

	private int image;

	public CityModel(String name, int image) {
		this.name = name;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public int getImage() {
		return image;
	}
}
