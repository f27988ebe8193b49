// Stand-in for the android-youtube-player library's player listener (not served by any registry).
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    /** Called once the player can take commands. */
    public void onReady() {
    }
}
