/*
 * Records a short MP3 voice clip, lets the user play it back, and uploads it, returning the
 * server's reply to the caller as the "voice_url" extra with result code 9. initView sets up the
 * title bar, the recorder listeners and a one-second tick timer. A tap on frm2 passes a
 * RECORD_AUDIO permission check and then reaches doPlay, which either starts or finishes a
 * recording. The handlers, the timer task and the recorder callbacks share the flags isStart,
 * isFinish and isNeedTimer together with recordSecond and voicePath. Only the recorder's result
 * callback fills voicePath, so upload and playback wait until a stopped recording has produced a
 * file.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.TitleLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditVoiceActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    private String skillType = "";
    /**
     * Absolute path of the last recorded file; empty means there is nothing to play or upload, and
     * frm_1 clears it back to empty.
     */
    private String voicePath = "";
    /**
     * True from recordManager.start() until the next doStop; doPlay reads it to choose between
     * starting and finishing a recording.
     */
    private boolean isStart = false;
    private boolean isPause = false;
    /**
     * Set only when a recording is finished by hand after reaching minRecord; while true, frm2
     * refuses to record again until frm_1 resets it.
     */
    private boolean isFinish = false;
    /**
     * Passed to the permission request made before recording from frm2.
     */
    String[] permissions = {Manifest.permission.RECORD_AUDIO};

    /**
     * Configured once in initRecord, so its listeners write into this activity's fields.
     */
    RecordManager recordManager = RecordManager.getInstance();
    /**
     * Seconds counted by the timer for the current recording; reset to 0 when a recording starts
     * or the recorder reports an error, and compared with minRecord and maxRecord.
     */
    int recordSecond = 0;
    @BindView(R.id.img_again)
    ImageView imgAgain;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.img_pause)
    ImageView imgPause;
    @BindView(R.id.tv_pause)
    TextView tvPause;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.lin_voice)
    LinearLayout linVoice;
    @BindView(R.id.frm_1)
    FrameLayout frm1;
    @BindView(R.id.rel_picture)
    RelativeLayout relPicture;
    @BindView(R.id.frm2)
    FrameLayout frm2;
    @BindView(R.id.image_try)
    ImageView imageTry;
    @BindView(R.id.rel_voice)
    RelativeLayout relVoice;
    @BindView(R.id.frm3)
    FrameLayout frm3;
    private String skillTypeBaseId = "";
    @BindView(R.id.lin_top)
    LinearLayout linTop;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_voice_activity;
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(UiUtil.getColor(this, R.color.white));
        titleLayout.setTitleBarDividerColor(R.color.dark_grayf8f8).setTitle("录制音频")
                .setTitleTextColor(R.color.dark_gray333333)
                .setLeftTextAndClick(R.string.empty, R.drawable.icon_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRightTextAndClick("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Upload needs a finished recording, and voicePath only becomes non-empty
                        // once the recorder reports its result file.
                        if (TextUtils.isEmpty(voicePath)) {
                            toast("请录制音频");
                        } else {
                            upLoadVoice(voicePath);
                        }
                    }
                }).setRightTextColor(R.color.color_activity_blue_bg);
        // Listeners are attached before any recording can start; the timer starts ticking now but
        // counts only while isNeedTimer is true.
        initRecord();
        initTimer();

        // A caller may pass an existing clip as "voice_url"; the voice row is then shown and its
        // duration loaded, while nothing has been recorded yet.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String url = extras.getString("voice_url", "");
            if (!TextUtils.isEmpty(url)) {
                linVoice.setVisibility(View.VISIBLE);
                musicPlayOnlys(url);
            }
        }

        // During playback started from frm3, progress text goes into tvTime, the same label the
        // recording timer writes to.
        VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
            @Override
            public void currentPlay(String path, String currentTime, int currentPeristion, int totalPeristion) {
                if (null != tvTime) {
                    tvTime.setText(currentTime);
                }
            }

            @Override
            public void completePlay() {
            }
        });
    }

    /**
     * Used only to read the duration of a clip passed in by the caller; released in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * prepareAsync() reads the source off the calling thread, and the label is set once it is
     * prepared. Examples: 75000 ms gives 75 s and "01:15″", and 5 s gives "00:05 ″". If the
     * source fails, tvVoiceTime keeps its previous text.
     */
    private void musicPlayOnlys(String path) {
        try {
            // reset() returns the player to idle, so setDataSource is allowed even when the player
            // was used before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Duration is truncated to whole seconds, e.g. 9999 ms gives 9.
                    int time = mediaPlayer.getDuration() / 1000;
                    if (time < 10) {
                        tvVoiceTime.setText("00:0" + time + " ″");
                    } else if (time < 60) {
                        tvVoiceTime.setText("00:" + time + "″");
                    } else if (time < 600) {
                        int minute = time / 60;
                        int second = time % 60;
                        if (second < 10) {
                            tvVoiceTime.setText("0" + minute + ":0" + second + " ″");
                        } else {
                            tvVoiceTime.setText("0" + minute + ":" + second + "″");
                        }
                    } else {
                        // From 600 s on, minutes are not zero-padded, e.g. 754 s gives minute 12
                        // and second 34, shown as "12:34″".
                        int minute = time / 60;
                        int second = time % 60;
                        if (second < 10) {
                            tvVoiceTime.setText(minute + ":0" + second + " ″");
                        } else {
                            tvVoiceTime.setText(minute + ":" + second + "″");
                        }
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in initTimer and cancelled in onDestroy.
     */
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;

    /**
     * 初始化定时器
     */
    private void initTimer() {
        mBroadcastTimer = new Timer(true);
        mBroadcastTimerTask = new BroadcastTimerTask();
        mBroadcastTimer.cancel();
        mBroadcastTimer = new Timer();
        // The task keeps running for the whole life of the activity; counting is paused through
        // isNeedTimer, not by cancelling the timer.
        mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);// 1秒后开始，间隔1秒
    }

    /**
     * Gates the tick counter: set true when a recording starts, false after a manual finish, a
     * reset, onStop or the automatic stop at maxRecord.
     */
    private boolean isNeedTimer;

    /**
     * 定时更新录制时长
     *
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() { //run on another thread
            // TimerTask.run executes on the Timer's own thread, so the work is posted to the UI
            // thread, where it touches views and the same fields as the click handlers.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isNeedTimer) {
                        recordSecond++;
                        // Once the count passes maxRecord the recording is stopped; isFinish stays
                        // false, so the next frm2 tap starts a new recording from zero.
                        if (recordSecond > AppContants.maxRecord) {
                            toast("只能录制15秒以内");
                            isNeedTimer = false;
                            doStop();
                            return;
                        }
                        // Example: a count of 75 falls in the 60–599 branch, with minute 1 and
                        // second 15, giving "01:15"; a count of 3600 or more leaves the label
                        // unchanged.
                        if (recordSecond < 10) {
                            tvTime.setText("00:0" + recordSecond);
                        } else if (recordSecond < 60) {
                            tvTime.setText("00:" + recordSecond);
                        } else if (recordSecond < 600) {
                            int minute = recordSecond / 60;
                            int second = recordSecond % 60;
                            if (second < 10) {
                                tvTime.setText("0" + minute + ":0" + second);
                            } else {
                                tvTime.setText("0" + minute + ":" + second);
                            }
                        } else if (recordSecond < 3600) {
                            int minute = recordSecond / 60;
                            int second = recordSecond % 60;
                            if (second < 10) {
                                tvTime.setText(minute + ":0" + second);
                            } else {
                                tvTime.setText(minute + ":" + second);
                            }
                        }

                    }

                }
            });

        }

    }

    /**
     * Recordings are written as MP3 into Record/com.elderix.bixin/ under the external storage root.
     * The resulting file arrives through the result listener.
     */
    private void initRecord() {
        recordManager.init(MyApp.getInstances(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String rootPath = String.format(Locale.getDefault(), "%s/%s", Environment.getExternalStorageDirectory().getAbsolutePath(), "Record/com.elderix.bixin/");
        recordManager.changeRecordDir(rootPath);
        initRecordEvent();
    }

    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // States are only logged; no state change alters the UI.
                AppLog.e(state.name());
                switch (state) {
                    case FINISH:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
                toast("录音出错了哦");
                // Only the counter and its label are reset here; the flags and voicePath are left
                // as they were.
                recordSecond = 0;
                tvTime.setText("00:00");
            }
        });

        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // The only place voicePath is set; it arrives after stop(), so upload and frm3
                // playback see the file only once this has run.
                voicePath = result.getAbsolutePath();
            }
        });

        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Sends the file at path with the stored user id and a signature; on success the server's
     * string reply goes back to the caller and the activity closes, while errors and failures are
     * only logged and onFinish hides the loading indicator.
     */
    private void upLoadVoice(String path) {
        showLoading();
        String userID = (String) SpUtils.get("user_ID", "");
        // Input to the signature: only userid is signed, although types is sent as well.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userID);
        Map<String, RequestBody> map1 = new HashMap<>();
        map1.put("userid", RequestBody.create(MultipartBody.FORM, userID));
        map1.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(map)));
        map1.put("types", RequestBody.create(MultipartBody.FORM, "1"));
        showLoading();
        File file = new File(path);
        MultipartBody body = null;
        try {
            // The audio part's body is itself a multipart form holding userid, sign and the file
            // bytes returned by CommonUtils.readStream(path).
            body = new MultipartBody.Builder().setType(MultipartBody.FORM).
                    addFormDataPart("userid", userID).
                    addFormDataPart("sign", CommonUtils.signAfterMd5(map)).
                    addPart(RequestBody.create(MediaType.parse("audio"), CommonUtils.readStream(path))).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // That body is sent as form field "audio" under the file's name, together with the text
        // fields in map1.
        MultipartBody.Part part = MultipartBody.Part.createFormData("audio", file.getName(), body);
        Http.getHttpService().upLoadImage(part, map1)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onError(ApiException e) {
                        AppLog.e("onError", e.message);
                    }

                    @Override
                    protected void onSuccess(String avaData) {
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("voice_url", avaData);
                        // The caller receives result code 9 and the reply under "voice_url", the
                        // same key initView reads on entry.
                        setResult(9, intent);
                        finish();
                    }

                    @Override
                    protected void onFail(int errCode, String errMsg) {
                        AppLog.e("onFail", errMsg);
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    @OnClick({R.id.frm2, R.id.frm3, R.id.frm_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frm2:
                // Recording needs RECORD_AUDIO; doPlay runs only after the grant, and a denial
                // just logs the first denied permission.
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        if (!isFinish) {//没有录制
                            doPlay();
                        } else {
                            toast("已完成录制");
                        }
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }
                }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), permissions);
                break;
            case R.id.frm3:
                // Plays the local recording; with no file yet there is nothing to play.
                if (TextUtils.isEmpty(voicePath)) {
                    toast("请先完成录制");
                } else {
                    VoicePlayerManger.getInstance().playAudio(voicePath);
                }
                break;
            case R.id.frm_1:
                // Discards the current take: stops the recorder and the counter, clears voicePath
                // and any playback, and allows recording again by clearing isFinish.
                isFinish = false;
                imgPause.setImageResource(R.drawable.voice_begin);
                doStop();
                tvPause.setText("开始");
                isPause = true;
                isStart = false;
                isNeedTimer = false;
                voicePath = "";
                VoicePlayerManger.getInstance().clear();
                tvTime.setText("00:00");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the duration player, stops the tick timer and clears playback so nothing keeps
        // running after the activity is gone.
        super.onDestroy();
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        if(mBroadcastTimer != null){
            mBroadcastTimer.cancel();
        }
        if(mBroadcastTimerTask != null){
            mBroadcastTimerTask.cancel();
        }
        VoicePlayerManger.getInstance().clear();
    }

    /**
     * Stops the recorder and returns the button to its start look; isNeedTimer, recordSecond,
     * isFinish and voicePath are left to the callers, which is why several of them clear
     * isNeedTimer themselves.
     */
    private void doStop() {
        recordManager.stop();
        // The null checks let this run even when the bound views have already been cleared.
        if (imgPause != null) {
            imgPause.setImageResource(R.drawable.voice_begin);
        }
        if (tvPause != null) {
            tvPause.setText("开始");
        }
        isPause = false;
        isStart = false;
    }

    /**
     * While recording, a tap finishes only if recordSecond has reached minRecord; an earlier tap
     * just shows a toast and recording continues. When not recording, a tap starts a new take.
     */
    private void doPlay() {
        if (isStart) {//正在录制，尝试完成
            if (recordSecond < AppContants.minRecord) {
                toast("录制时间不能少于10秒");
            } else {
                imgPause.setImageResource(R.drawable.voice_begin);
                doStop();
                isFinish = true;
                tvPause.setText("开始");
                isPause = true;
                isStart = false;
                isNeedTimer = false;
            }
        } else {
            // The counter is reset before start, so the first tick after starting shows 1 second.
            recordSecond = 0;
            recordManager.start();
            isNeedTimer = true;
            imgPause.setImageResource(R.drawable.voice_pause);
            tvPause.setText("完成");
            isStart = true;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends the current recording and halts the counter.
        isNeedTimer = false;
        doStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, the first one included, forces the recorder to stop and the button back to
        // its start look.
        doStop();
    }
}
