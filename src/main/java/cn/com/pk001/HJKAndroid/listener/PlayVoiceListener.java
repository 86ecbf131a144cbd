/*
 * Two-method callback contract: implementers supply the actions that start and stop recording.
 */
package cn.com.pk001.HJKAndroid.listener;

public interface PlayVoiceListener {

	public void startRecord();

	public void stopRecord();
}
