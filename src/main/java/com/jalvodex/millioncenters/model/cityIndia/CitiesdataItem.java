package com.jalvodex.millioncenters.model.cityIndia;

/** A city of the Indian cities reply: the same row as the global one. */
public class CitiesdataItem extends com.jalvodex.millioncenters.model.CitiesdataItem {

	public CitiesdataItem(String city) {
		super(city);
	}
}
