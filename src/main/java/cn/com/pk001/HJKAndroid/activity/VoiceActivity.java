/*
 * Press-and-hold voice recording screen with playback of the last clip. Pressing the record button
 * starts a RecordUtil on a new file and a timer thread that every 200 ms advances mRecordTime,
 * samples the amplitude and posts RECORD_ING to mHandler, which redraws the elapsed time and a
 * volume icon on the UI thread. Releasing stops the recorder and keeps the clip unless it lasted
 * one second or less or the finger ended above the button; reaching MAX_TIME makes the handler
 * stop and keep it instead. mRecordState, mRecordTime and mRecordVolume are shared between the
 * timer thread and the UI thread, and the state decides when the timer loop ends.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.listener.PlayVoiceListener;
import cn.com.pk001.HJKAndroid.utils.MediaPlayerUtil;
import cn.com.pk001.HJKAndroid.utils.RecordUtil;
import cn.com.pk001.HJKAndroid.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class VoiceActivity extends Activity {
    private TextView voice_time;
    private RecordUtil mRecordUtil;
    private RelativeLayout layout_record;
    private TextView tv_voice_tips;
    private ProgressBar voice_record_progressbar;
    private TextView voice_record_time;
    private ImageView iv_record;
    private TextView tv_voice_times;
    /**
     * Elapsed seconds in 0.2 steps, written by the timer thread and read on the UI thread; it is
     * truncated to int only for display.
     */
    private float mRecordTime;
    /**
     * Latest amplitude sampled by the timer thread; reset to 0 once the recorder stops.
     */
    private double mRecordVolume;
    private ImageView imageview_zhuji_back;
    private MediaPlayerUtil player;
    private Button btRec;//开始录音按钮                                                              
    private String PATH = "";
    /**
     * Path of the most recent press; the play area shows a toast instead of playing while it is
     * still empty.
     */
    private String mRecordPath = "";
    private RelativeLayout rlPlay;
    private ImageButton iv_voice;
    /**
     * Starts at 0, which matches none of the RECORD_ constants, so no stop branch acts before the
     * first press.
     */
    private int mRecordState = 0;
    // The timer thread of the latest press; an earlier one ends when it sees another here.
    private Thread mTimer;
    private static final int MAX_TIME = 60; // 最长录制时间，单位秒，0为无时间限制
    private static final int MIN_TIME = 1; // 最短录制时间，单位秒，0为无时间限制，建议设为1
    /**
     * Set only by ACTION_MOVE: true while the finger is more than 50 px above the button, which
     * swaps the volume icon for the cancel icon.
     */
    private boolean isLong = false;
    private static final int RECORD_NO = 10; // 不在录音
    private static final int RECORD_ING = 11; // 正在录音
    private static final int RECORD_ED = 12; // 完成录音

    // 录音文件后缀
    private String typeAmr = ".mp3";

    // 帧动画
    private AnimationDrawable anim = null;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The timer thread keeps sending this message while the time is at or past
                // MAX_TIME; the state check here makes only the first one stop the recorder, and
                // setting RECORD_ED ends the thread's loop.
                case RECORD_NO: // 达到最长录制时间，停止录音
                    if (mRecordState == RECORD_ING) {
                        mRecordState = RECORD_ED;
                        try {
                            mRecordUtil.stop();
                            mRecordVolume = 0;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // 完成录音需要做的事情
                        layout_record.setVisibility(View.INVISIBLE);
                        getVoiceMessage();
                    }
                    break;
                case RECORD_ING: // 正在录音
                    // Example: at mRecordTime 12.6 the label reads 12/60 followed by the seconds
                    // mark.
                    voice_record_time.setText((int) mRecordTime + "/" + MAX_TIME
                            + "″");
                    if (isLong) {
                        iv_record.setBackgroundResource(R.drawable.voice_cancle);
                    } else {
                        // Example: an amplitude of 3000 falls in the third band and shows voice_3;
                        // 8000 or more shows voice_4.
                        if (mRecordVolume < 500.0) {
                            iv_record.setBackgroundResource(R.drawable.voice_1);
                        } else if (mRecordVolume >= 500.0 && mRecordVolume < 2000.0) {
                            iv_record.setBackgroundResource(R.drawable.voice_2);
                        } else if (mRecordVolume >= 2000.0 && mRecordVolume < 8000.0) {
                            iv_record.setBackgroundResource(R.drawable.voice_3);
                        } else if (mRecordVolume >= 8000.0) {
                            iv_record.setBackgroundResource(R.drawable.voice_4);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.voice_activity);
        // Every new recording is written under this folder below the storage root that Utils
        // reports.
        PATH = Utils.getSDPath() + "/HJK/Record/";
        Log.v("logcat", "Utils.getSDPath()=" + Utils.getSDPath());
        player = new MediaPlayerUtil();
        initLongClick();
        iv_voice = (ImageButton) findViewById(R.id.voice_play_left);
        voice_time = (TextView) findViewById(R.id.voice_time);
        rlPlay = (RelativeLayout) findViewById(R.id.voice_play_left_layout);
        rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecordPath.equals("")) {
                    Toast.makeText(VoiceActivity.this, "路径为空", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    playVoice(mRecordPath);
                }
            }
        });
        btRec = (Button) findViewById(R.id.record);
        btRec.setOnTouchListener(new VoiceTouchListen());
        imageview_zhuji_back = (ImageView) findViewById(R.id.imageview_zhuji_back);
        imageview_zhuji_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                VoiceActivity.this.finish();
            }
        });
    }

    private void initLongClick() {
        layout_record = (RelativeLayout) findViewById(R.id.voice_record_layout_wins);
        tv_voice_tips = (TextView) findViewById(R.id.tv_voice_tips);
        tv_voice_times = (TextView) findViewById(R.id.tv);
        voice_record_time = (TextView) findViewById(R.id.voice_record_time);
        iv_record = (ImageView) findViewById(R.id.iv_record);
        voice_record_progressbar = (ProgressBar) findViewById(R.id.voice_record_progressbar);
    }

    @SuppressLint("ClickableViewAccessibility")
    class VoiceTouchListen implements View.OnTouchListener {
        /**
         * Y threshold in view coordinates: getY is measured from the button's top edge, so a value
         * below -50 means the finger is more than 50 px above the button.
         */
        int yLeng = -50;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean ret = true;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        layout_record.setVisibility(View.VISIBLE);
                        tv_voice_tips.setText("松开手指，取消发送");
                        // Set before the recorder starts so the timer loop sees a recording in
                        // progress; a failed start turns it back to RECORD_NO, so the new thread
                        // leaves its loop at once.
                        mRecordState = RECORD_ING;
                        // 获取文件名
                        mRecordPath = PATH + UUID.randomUUID().toString()
                                + typeAmr;
                        // 开始录音
                        try {
                            mRecordUtil = new RecordUtil(mRecordPath);
                            mRecordUtil.start();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            mRecordState = RECORD_NO;
                        }
                        // 时间线程
                        mTimer = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // The count restarts from 0 when the thread actually begins
                                // running, not at the moment of the press.
                                mRecordTime = 0;
                                voice_record_progressbar.setMax(MAX_TIME);

                                while (mRecordState == RECORD_ING && mTimer == Thread.currentThread()) {
                                    // With MAX_TIME 60 this branch is reached after about 300
                                    // ticks of 200 ms.
                                    if (mRecordTime >= MAX_TIME && MAX_TIME != 0) {
                                        mHandler.sendEmptyMessage(RECORD_NO);
                                    } else {
                                        try {
                                            Thread.sleep(200);
                                            mRecordTime += 0.2;
                                            voice_record_progressbar
                                                    .setProgress((int) mRecordTime);
                                            // Re-checked after the sleep because ACTION_UP or the
                                            // handler may have stopped the recorder meanwhile;
                                            // without it the amplitude would be read from a
                                            // stopped recorder.
                                            if (mRecordState == RECORD_ING) {
                                                mRecordVolume = mRecordUtil
                                                        .getAmplitude();
                                                mHandler.sendEmptyMessage(RECORD_ING);
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                        mTimer.start();
                    } catch (Exception e) {

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    layout_record.setVisibility(View.INVISIBLE);
                    // If the handler already stopped the clip at MAX_TIME, the state is RECORD_ED
                    // and release only hides the overlay.
                    if (mRecordState == RECORD_ING) {
                        mRecordState = RECORD_ED;
                        try {
                            mRecordUtil.stop();
                            mRecordVolume = 0;
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        // The limit is inclusive and uses the untruncated time: a release at about
                        // 0.8 s deletes the file, one at about 1.4 s keeps it.
                        if (mRecordTime <= MIN_TIME) {
                            Toast.makeText(VoiceActivity.this, "录音时间过短",
                                    Toast.LENGTH_SHORT).show();
                            mRecordState = RECORD_NO;
                            mRecordTime = 0;
                            File file = new File(mRecordPath);
                            file.delete();
                            break;
                        }
                        // Checked after the length test, so a too-short clip is reported as too
                        // short even when the finger is above the button.
                        if (event.getY() < yLeng) {
                            Toast.makeText(VoiceActivity.this, "放弃录音",
                                    Toast.LENGTH_SHORT).show();
                            tv_voice_times.setText("");
                            mRecordState = RECORD_NO;
                            mRecordTime = 0;
                            File file = new File(mRecordPath);
                            file.delete();
                            break;
                        }
                        // 完成录音需要做的事情
                        getVoiceMessage();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getY() < yLeng) {
                        tv_voice_tips.setText("松开手指，取消发送");
                        isLong = true;
                        tv_voice_tips.setTextColor(Color.RED);
                    } else {
                        tv_voice_tips.setText("手指上滑,取消发送");
                        tv_voice_tips.setTextColor(Color.WHITE);
                        isLong = false;
                    }
                    break;
                default:
                    // Returning true for DOWN, MOVE and UP keeps the rest of the gesture coming to
                    // this listener; other actions are reported as unhandled.
                    ret = false;
                    break;
            }
            return ret;
        }
    }

    // 显示语音信息
    private void getVoiceMessage() {
        // Time is shown in whole seconds, so a 4.8 s clip reads 4.
        Toast.makeText(VoiceActivity.this,
                mRecordPath + ";录音成功;" + (int) mRecordTime, Toast.LENGTH_LONG)
                .show();
        tv_voice_times.setText("路径：" + mRecordPath + ";时长：" + (int) mRecordTime);
        voice_time.setText(String.valueOf((int) mRecordTime));
    }

    // 播放语音
    private void playVoice(String path) {
        // The listener's start and stop callbacks switch the speaker animation on iv_voice on and
        // off.
        player.SetRecordPath(path);
        player.setmPlayVoiceListener(new PlayVoiceListener() {

            @Override
            public void startRecord() {
                startRecordAnimation();
            }

            @Override
            public void stopRecord() {
                stopRecordAnimation();
            }
        });
    }

    // 开始动画
    private void startRecordAnimation() {
        iv_voice.setImageResource(R.anim.anim_chat_voice_left);
        // The drawable set from the animation resource is taken back as an AnimationDrawable and
        // kept in anim so the stop method can halt it.
        anim = (AnimationDrawable) iv_voice.getDrawable();
        anim.start();
    }

    // 停止动画
    private void stopRecordAnimation() {
        iv_voice.setImageResource(R.drawable.sound_left1);
        // anim is still null if a stop callback arrives before any start callback, so stop is
        // called only on an existing animation.
        if (anim != null)
            anim.stop();
    }

}
