/*
 * Drives Jzvd playback through android.media.MediaPlayer, doing player setup and most commands on
 * a private "JZVD" handler thread and reposting every player callback to the thread that called
 * prepare. The first available texture is stored in the shared static SAVED_SURFACE and triggers
 * prepare; a later texture is replaced by the saved one, so the view keeps showing the same
 * surface. prepare releases any earlier player first, and start, pause and seekTo post to the
 * handler it creates, so they need prepare to have run. release hands the old player and thread to
 * a queued task and clears the field at once.
 */
package com.seltador.buyi.jimi.utils.CustomMedia;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Media engine of the app's Jzvd players (splash ad video, shop video feed). The IjkPlayer it is
 * named after is not available, so it plays through android.media.MediaPlayer on its own handler
 * thread, as the library's JZMediaSystem does. Accepts http(s) urls (with the data source's
 * headers) and local file paths.
 */
public class JZMediaIjk extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created on the media thread inside prepare's task, so it stays null until that task runs,
     * and release sets it back to null.
     */
    public MediaPlayer mediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Drops any earlier player and thread before building new ones; when no player exists yet
        // this does nothing.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Bound to the looper of the calling thread; each listener callback below is reposted
        // through it so Jzvd's state changes run there rather than on the media thread.
        handler = new Handler();
        mMediaHandler.post(() -> {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(jzvd.jzDataSource.looping);
                mediaPlayer.setOnPreparedListener(JZMediaIjk.this);
                mediaPlayer.setOnCompletionListener(JZMediaIjk.this);
                mediaPlayer.setOnBufferingUpdateListener(JZMediaIjk.this);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnSeekCompleteListener(JZMediaIjk.this);
                mediaPlayer.setOnErrorListener(JZMediaIjk.this);
                mediaPlayer.setOnInfoListener(JZMediaIjk.this);
                mediaPlayer.setOnVideoSizeChangedListener(JZMediaIjk.this);
                String url = jzvd.jzDataSource.getCurrentUrl().toString();
                // An absolute path such as /sdcard/a.mp4 goes in as a plain file path; anything
                // else, such as an http(s) url, is parsed as a Uri and sent with the data source's
                // headers.
                if (url.startsWith("/")) {
                    mediaPlayer.setDataSource(url);
                } else {
                    mediaPlayer.setDataSource(jzvd.getContext(), Uri.parse(url), jzvd.jzDataSource.headerMap);
                }
                mediaPlayer.prepareAsync();
                // The saved texture is attached right after prepareAsync is issued; if
                // SAVED_SURFACE is null here the Surface constructor throws and the catch below
                // reports an error.
                mediaPlayer.setSurface(new Surface(SAVED_SURFACE));
            } catch (Exception e) {
                e.printStackTrace();
                // Setup failures, like an unreadable source, reach Jzvd as MEDIA_ERROR_UNKNOWN
                // with MEDIA_ERROR_IO as extra, on the caller's thread.
                handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            }
        });
    }

    @Override
    public void start() {
        mMediaHandler.post(() -> mediaPlayer.start());
    }

    @Override
    public void pause() {
        mMediaHandler.post(() -> mediaPlayer.pause());
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaHandler.post(() -> {
            try {
                mediaPlayer.seekTo((int) time);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void release() {
        // Needs all three set, so a call before the first prepare, or a repeat call after the
        // field was cleared, does nothing.
        if (mMediaHandler != null && mMediaHandlerThread != null && mediaPlayer != null) {
            // Copied into locals because the posted task runs later, after mediaPlayer is nulled
            // below and possibly after prepare has replaced the thread fields.
            HandlerThread tmpHandlerThread = mMediaHandlerThread;
            MediaPlayer tmpMediaPlayer = mediaPlayer;
            // Clearing the static surface makes the next onSurfaceTextureAvailable store its
            // texture and prepare again.
            JZMediaInterface.SAVED_SURFACE = null;
            // Runs on the old media thread behind any commands already queued there; quitting the
            // thread last ends it once the player is released.
            mMediaHandler.post(() -> {
                tmpMediaPlayer.setSurface(null);
                tmpMediaPlayer.release();
                tmpHandlerThread.quit();
            });
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 while no player exists, as before prepare's task has run or after release.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Skips until prepare has created the handler; the task checks the player again since it
        // may not exist yet or may have been released.
        if (mMediaHandler == null) {
            return;
        }
        mMediaHandler.post(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            }
        });
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exist from API 23, so older devices keep normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams pp = mediaPlayer.getPlaybackParams();
            pp.setSpeed(speed);
            mediaPlayer.setPlaybackParams(pp);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        handler.post(() -> jzvd.onCompletion());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        handler.post(() -> jzvd.onInfo(what, extra));
        // Returning false leaves the info unhandled for MediaPlayer; Jzvd still receives it.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture becomes the shared surface and starts preparing; a later one, from a
        // new view, is swapped for the saved texture so playback keeps drawing to it.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the TextureView from releasing the texture itself, so
        // SAVED_SURFACE stays usable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
