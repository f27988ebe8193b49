/*
 * Holds the related blogs that Gson reads from the relatedblogs key. Each row is a BlogsItem, and
 * a missing key gives null.
 */
package com.jalvodex.millioncenters.model.relatedBlog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson model of the related-blogs reply. */
public class RelatedBlogResponse {

	@SerializedName("relatedblogs")
	private List<RelatedblogsItem> relatedblogs;

	public List<RelatedblogsItem> getRelatedblogs() {
		return relatedblogs;
	}
}
