/*
 * Holds one tutor video entry with a link and a video id, both strings Gson fills from the keys
 * link and videoid; unlike CentervideoItem it has no toString override.
 */
package com.jalvodex.millioncenters.model.centerUserDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TutorvideoItem implements Serializable {

    @SerializedName("link")
    private String link;

    @SerializedName("videoid")
    private String videoid;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
