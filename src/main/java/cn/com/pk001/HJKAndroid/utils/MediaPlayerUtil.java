/*
 * Plays one audio file at a time, with a new MediaPlayer per call that prepares asynchronously and
 * starts in its prepared callback. startRecord fires when playback begins. stopRecord fires when
 * playback ends, fails or is replaced, but only if it had started.
 */
package cn.com.pk001.HJKAndroid.utils;

import android.media.MediaPlayer;

import cn.com.pk001.HJKAndroid.listener.PlayVoiceListener;

import java.io.IOException;

/**
 * 播放录音，开始和结束时通知PlayVoiceListener
 */
public class MediaPlayerUtil {
	private MediaPlayer mMediaPlayer;
	private PlayVoiceListener mPlayVoiceListener;
	//已开始播放
	private boolean mPlaying;

	public void setmPlayVoiceListener(PlayVoiceListener listener) {
		this.mPlayVoiceListener = listener;
	}

	/**
	 * 播放给定路径的录音（正在播放的先停止）
	 */
	public void SetRecordPath(String path) {
		// Releasing the old player first means a new call cuts off the current playback, and its
		// listener gets stopRecord.
		stop();
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				mPlaying = true;
				if (mPlayVoiceListener != null) {
					mPlayVoiceListener.startRecord();
				}
			}
		});
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stop();
			}
		});
		mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				stop();
				// Returning true marks the error handled, so the completion callback is not also
				// run.
				return true;
			}
		});
		try {
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
			stop();
		}
	}

	private void stop() {
		if (mMediaPlayer == null) {
			return;
		}
		boolean started = mPlaying;
		mPlaying = false;
		mMediaPlayer.release();
		mMediaPlayer = null;
		if (started && mPlayVoiceListener != null) {
			mPlayVoiceListener.stopRecord();
		}
	}
}
