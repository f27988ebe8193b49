// Stand-in for the android-youtube-player library's player view (not served by any registry; a
// video player is not rebuilt here): plays nothing, shows the id of the video it was given and
// whether it is paused. initialize hands over a player whose listeners get onReady right after;
// a tap toggles full screen and tells the full-screen listeners.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private StandInPlayer player;
    private boolean fullScreen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("YouTube video");
        // A tap only flips the flag and tells the listeners. Nothing is resized, unlike the
        // library's full-screen mode.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen = !fullScreen;
                for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
                    if (fullScreen) {
                        listener.onYouTubePlayerEnterFullScreen();
                    } else {
                        listener.onYouTubePlayerExitFullScreen();
                    }
                }
            }
        });
    }

    /**
     * handleNetworkEvents is ignored. onReady is posted to the main looper and is skipped if
     * release or a later initialize has replaced this player.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        final StandInPlayer newPlayer = new StandInPlayer();
        player = newPlayer;
        initListener.onInitSuccess(newPlayer);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player != newPlayer) return;
                for (AbstractYouTubePlayerListener listener : new ArrayList<>(newPlayer.listeners)) {
                    listener.onReady();
                }
            }
        });
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public void release() {
        player = null;
        fullScreenListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private class StandInPlayer implements YouTubePlayer {
        final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
        String videoId;
        boolean paused;

        /**
         * Only records the id and shows it as text. Nothing is loaded or played, and startSeconds
         * is ignored.
         */
        @Override
        public void loadVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            paused = false;
            show();
        }

        @Override
        public void pause() {
            paused = true;
            show();
        }

        @Override
        public void addListener(AbstractYouTubePlayerListener listener) {
            listeners.add(listener);
        }

        private void show() {
            if (player == this) {
                setText("YouTube video " + videoId + (paused ? " (paused)" : " (playing)"));
            }
        }
    }
}
