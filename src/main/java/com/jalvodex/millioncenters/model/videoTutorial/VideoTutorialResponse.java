/*
 * Holds the video tutorial list from the videotutorials key and a status string, both filled by
 * Gson and left null when their key is absent.
 */
package com.jalvodex.millioncenters.model.videoTutorial;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoTutorialResponse {

    @SerializedName("videotutorials")
    private List<VideotutorialsItem> videotutorials;

    @SerializedName("status")
    private String status;

    public void setVideotutorials(List<VideotutorialsItem> videotutorials) {
        this.videotutorials = videotutorials;
    }

    public List<VideotutorialsItem> getVideotutorials() {
        return videotutorials;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Builds the text from the list's own toString; for a null list and status 1 it returns
     * VideoTutorialResponse{videotutorials = 'null',status = '1'}.
     */
    @Override
    public String toString() {
        return
                "VideoTutorialResponse{" +
                        "videotutorials = '" + videotutorials + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
