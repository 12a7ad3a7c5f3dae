package com.talvorix.parent.Utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * One shared MediaPlayer for voice messages; a new url stops the one playing.
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static Player instance;
    private MediaPlayer mediaPlayer;
    private PlayerCallback playerCallback;

    public interface PlayerCallback {
        void start();

        void complete();

        void stop();
    }

    private Player() {
    }

    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    public void playUrl(String url) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                if (playerCallback != null) {
                    playerCallback.stop();
                }
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("Player", "playUrl failed: " + e.getMessage());
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (playerCallback != null) {
            playerCallback.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playerCallback != null) {
            playerCallback.complete();
        }
    }
}
