package com.jalvodex.millioncenters.model.relatedBlog;

import com.jalvodex.millioncenters.model.blogs.BlogsItem;

/** A related blog: the same row as a blog article. */
public class RelatedblogsItem extends BlogsItem {
}
