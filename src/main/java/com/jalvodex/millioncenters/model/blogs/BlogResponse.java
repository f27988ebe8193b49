/*
 * Holds one page of blog results from Gson: the "blogs" array as a list, a "lastblogid" string and
 * a "status" string.
 */
package com.jalvodex.millioncenters.model.blogs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlogResponse implements Serializable {

    /**
     * Null when the reply has no "blogs" key.
     */
    @SerializedName("blogs")
    private List<BlogsItem> blogs;
    /**
     * Kept as the string the JSON sends, and nothing here parses it into a number.
     */
    @SerializedName("lastblogid")
    private String lastblogid;
    @SerializedName("status")
    private String status;

    public void setBlogs(List<BlogsItem> blogs) {
        this.blogs = blogs;
    }

    public List<BlogsItem> getBlogs() {
        return blogs;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getLastblogid() {
        return lastblogid;
    }

    public void setLastblogid(String lastblogid) {
        this.lastblogid = lastblogid;
    }

    @Override
    public String toString() {
        return
                "BlogResponse{" +
                        "blogs = '" + blogs + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
