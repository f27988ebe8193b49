// Stand-in for the android-youtube-player library's player (not served by any registry; a video
// player is not rebuilt here): takes the video to show and play/pause commands.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void pause();

    void addListener(AbstractYouTubePlayerListener listener);
}
