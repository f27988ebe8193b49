/*
 * Holds one blog article as Gson reads it, with every value kept as the raw String from the JSON,
 * the like and bookmark states included. The class is Serializable, so a whole article can go
 * through Java serialization, which works because all of its fields are Strings.
 */
package com.jalvodex.millioncenters.model.blogs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A blog article with the user's like and bookmark states. */
public class BlogsItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("category")
    private String category;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    /**
     * Both states stay exactly as the JSON gives them; compare them with equals, and expect null
     * when a key is missing.
     */
    @SerializedName("likestatus")
    private String likestatus;

    @SerializedName("bookmarkstatus")
    private String bookmarkstatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLikestatus() {
        return likestatus;
    }

    public String getBookmarkstatus() {
        return bookmarkstatus;
    }

    /**
     * Lists all seven fields in declaration order.
     */
    @Override
    public String toString() {
        return
            "BlogsItem{" +
            "id = '" + id + '\'' +
            ",title = '" + title + '\'' +
            ",category = '" + category + '\'' +
            ",description = '" + description + '\'' +
            ",image = '" + image + '\'' +
            ",likestatus = '" + likestatus + '\'' +
            ",bookmarkstatus = '" + bookmarkstatus + '\'' +
            "}";
    }
}
