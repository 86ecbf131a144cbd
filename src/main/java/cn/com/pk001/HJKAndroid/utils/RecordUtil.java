/*
 * Records microphone audio into one file path as AMR narrowband in a 3GPP container. start builds
 * and starts a recorder, stop always releases it, and getAmplitude reads from it in between.
 */
package cn.com.pk001.HJKAndroid.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录音：录到给定的文件
 */
public class RecordUtil {
	private MediaRecorder mMediaRecorder;
	private String mPath;

	public RecordUtil(String path) {
		this.mPath = path;
	}

	/**
	 * 开始录音（文件所在目录不存在时先创建）
	 */
	public void start() throws IOException {
		File file = new File(mPath);
		File dir = file.getParentFile();
		// A path with no parent directory skips this step. The recording fails early only when the
		// directory is missing and cannot be made.
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("无法创建录音目录：" + dir);
		}
		mMediaRecorder = new MediaRecorder();
		// MediaRecorder needs this order: source, then format, then encoder and output file, then
		// prepare and start. Another order throws IllegalStateException.
		mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mMediaRecorder.setOutputFile(mPath);
		mMediaRecorder.prepare();
		mMediaRecorder.start();
	}

	/**
	 * 停止录音
	 */
	public void stop() throws IOException {
		if (mMediaRecorder == null) {
			return;
		}
		try {
			mMediaRecorder.stop();
		} catch (RuntimeException e) {
			//录音过短时没有数据
			throw new IOException("录音停止失败", e);
		} finally {
			// Release and reset happen even when stop throws. The next start then builds a fresh
			// recorder, and getAmplitude returns 0 in between.
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
	}

	/**
	 * 上次取值以来的最大振幅，没在录音时为0
	 */
	public double getAmplitude() {
		if (mMediaRecorder == null) {
			return 0;
		}
		return mMediaRecorder.getMaxAmplitude();
	}
}
