package com.jalvodex.millioncenters.model.scollCenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of one page of the endless centre list; lastid is the next page's cursor. */
public class InfiniteCenterResponse {

	@SerializedName("scrollingcenters")
	private List<ScrollingcentersItem> scrollingcenters;

	@SerializedName("lastid")
	private String lastid;

	@SerializedName("status")
	private String status;

	public List<ScrollingcentersItem> getScrollingcenters() {
		return scrollingcenters;
	}

	public String getLastid() {
		return lastid;
	}

	public String getStatus() {
		return status;
	}
}
