package com.jalvodex.millioncenters.model.scollCenter;

import com.google.gson.annotations.SerializedName;
import com.jalvodex.millioncenters.model.allSubcategoryList.CenterlistItem;

/** A centre of the endless list: a centre-list row plus its distance. */
public class ScrollingcentersItem extends CenterlistItem {

	@SerializedName("distance")
	private String distance;

	public String getDistance() {
		return distance;
	}
}
