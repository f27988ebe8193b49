/*
 * A video tutorial as Gson reads it. Its title and video id are set by reflection from the
 * annotated keys, read only through getters, and stay null when the reply lacks them.
 */
package com.jalvodex.millioncenters.model.videoTutorial;

import com.google.gson.annotations.SerializedName;

/** A video tutorial: its title and video id. */
public class VideotutorialsItem {

    @SerializedName("title")
    private String title;

    @SerializedName("videoid")
    private String videoid;

    public String getTitle() {
        return title;
    }

    public String getVideoid() {
        return videoid;
    }

    @Override
    public String toString() {
        return
            "VideotutorialsItem{" +
            "title = '" + title + '\'' +
            ",videoid = '" + videoid + '\'' +
            "}";
    }
}
