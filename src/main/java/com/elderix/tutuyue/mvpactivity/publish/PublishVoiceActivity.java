/*
 * Lets the user record a voice clip, see its length, replay it, pick a skill type and publish it
 * as a dynamic post. Recording runs through the shared RecordManager with MP3 output, and doPlay
 * toggles between starting and finishing a take. A once-per-second timer task counts elapsed
 * seconds only while isNeedTimer is set. When the recorder hands back a file, its path becomes
 * voicePath, and a MediaPlayer reads its duration off the main thread for display. Publishing is
 * two chained requests: upLoadVoice sends the file, and its success string becomes the dynamicUrl
 * that upLoadData posts before closing the screen.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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

public class PublishVoiceActivity extends BaseActivity {

    @BindView(R.id.title_publish)
    ActivityTitle mTitle;
    @BindView(R.id.tv_voice_desc)
    EditText tvVoiceDesc;
    @BindView(R.id.tv_font_count)
    TextView tvFontCount;
    @BindView(R.id.tv_skill_type)
    TextView tv_skill_type;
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
    /**
     * Holds the display name returned by the skill picker; the id actually sent to the server is
     * kept separately in skillTypeBaseId.
     */
    private String skillType = "";
    /**
     * Stays empty until the recorder delivers a file. The publish button and the replay area both
     * refuse to proceed while it is empty, and the reset area sets it back to empty.
     */
    private String voicePath = "";
    /**
     * True while a take is being recorded; doPlay reads it to decide between starting a take and
     * finishing one.
     */
    private boolean isStart = false;
    private boolean isPause = false;
    /**
     * Set once a take has been finished through doPlay. While it is set, tapping the record area
     * only shows a toast, until the reset area clears the flag.
     */
    private boolean isFinish = false;
    /**
     * Microphone access is the only permission requested before recording starts.
     */
    String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

    @Override
    protected int getLayoutId() {
        return R.layout.publish_voice_activity;
    }

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter is used, so network calls are made directly from this activity.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvVoiceDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 146, e.g. 20 characters gives
                // "20/146"; this listener does not trim the text itself.
                int size = editable.length();
                tvFontCount.setText(size + "/146");
            }
        });
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a finished recording, so the upload starts only after the
                // recorder's result listener has set voicePath.
                if (TextUtils.isEmpty(voicePath)) {
                    toast("请录制音频");
                    return;
                }
                upLoadVoice(voicePath);
            }
        });
    }

    @Override
    protected void initView() {
        mTitle.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        initRecord();
        initTimer();
        // The shared player's progress callback writes the playback time into tvTime, the same
        // label the recording timer uses. The null check skips the update when the view field is
        // not bound.
        VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
            @Override
            public void currentPlay(String FilePath, String time, int currentPosition, int position) {
                if (tvTime != null) {
                    tvTime.setText(time);
                }
            }

            @Override
            public void completePlay() {

            }
        });
    }

    private void initTimer() {
        // The first Timer is cancelled straight away, and only the second one runs the task: first
        // tick after one second, then one tick every second. Ticks count only while isNeedTimer is
        // true, so the task keeps running for the life of the activity.
        mBroadcastTimer = new Timer(true);
        mBroadcastTimerTask = new BroadcastTimerTask();
        mBroadcastTimer.cancel();
        mBroadcastTimer = new Timer();
        mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
    }

    RecordManager recordManager = RecordManager.getInstance();

    /**
     * Configures the shared recorder for MP3 output into a Record folder under external storage,
     * then attaches its listeners; this must happen before any start() call.
     */
    private void initRecord() {
        recordManager.init(MyApp.getInstances(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String rootPath = String.format(Locale.getDefault(), "%s/Record/com.elderix.bixin/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(rootPath);
        initRecordEvent();
    }

    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // State changes are only logged, and no case alters behaviour.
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
                // On a recorder error, the second count and the displayed time both go back to
                // zero.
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
                // The finished file's path becomes voicePath, which enables replay and publishing;
                // its duration is then loaded for display.
                voicePath = result.getAbsolutePath();
                musicPlayOnly2(voicePath);
            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
            }
        });
    }

    @OnClick(R.id.ll_service_skill)
    public void onViewClicked() {
        // Request code 1 pairs with the check in onActivityResult.
        Intent intent = new Intent(this, ServiceSkillActivity.class);
        startActivityForResult(intent, 1);
    }

    private String skillTypeBaseId = "0";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 is accepted. Any other result keeps the previous
        // choice, and skillTypeBaseId stays at its default "0" if nothing was ever picked.
        if (requestCode == 1 && resultCode == 2) {
            skillType = data.getStringExtra("skillType");
            skillTypeBaseId = data.getStringExtra("skillTypeBaseId");
            tv_skill_type.setText(skillType);
        }
    }

    /**
     * Posts the dynamic using the URL string returned by the voice upload. dynamicType "1" and
     * initiatorPop "0" are fixed values. The sign is computed over every field already in the map,
     * so it has to be put in last.
     */
    private void upLoadData(String dynamicUrl) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userid", (String) SpUtils.get("user_ID", ""));
        map.put("skillType", skillTypeBaseId);
        map.put("dynamicType", "1");
        map.put("dynamicUrl", dynamicUrl);
        map.put("initiatorPop", "0");
        // The description is passed through CommonUtils.replaceText before it is sent.
        map.put("body", CommonUtils.replaceText(tvVoiceDesc.getText().toString()));
        map.put("sign", CommonUtils.signAfterMd5(map));
        // On success, the returned string is sent over the socket together with the user id, and
        // the screen closes. On failure the screen closes as well. onFinish hides the loading
        // indicator shown at the start.
        Http.getHttpService().ReleaseDynamic(map).compose(CommonTransformer.compose()).subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
            @Override
            protected void onSuccess(String s) {
                SocketApi.sendDynamicSucc(SpUtils.getString("user_ID", ""), s);
                toast("发布成功");
                finish();
            }

            @Override
            protected void onFail(int code, String msg) {
                finish();
            }

            @Override
            protected void onFinish() {
                hideLoading();
            }

            @Override
            protected void onError(ApiException baseException) {
            }
        });
    }


    /**
     * Uploads the recording and, on success, passes the returned string to upLoadData as
     * dynamicUrl. The sign is computed from a map holding only userid, and that value goes both
     * into the form-field map and into the nested multipart body.
     */
    private void upLoadVoice(String filePath) {
        String userId = (String) SpUtils.get("user_ID", "");
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        Map<String, RequestBody> param = new HashMap<>();
        param.put("userid", RequestBody.create(MultipartBody.FORM, userId));
        param.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params)));
        // The form field "types" is sent as "1" alongside the file.
        param.put("types", RequestBody.create(MultipartBody.FORM, "1"));
        showLoading();
        File file = new File(filePath);
        MultipartBody requestBody = null;
        try {
            // The whole file is read into memory through CommonUtils.readStream and placed in a
            // nested multipart body. That body is then wrapped as the "audio" part, named after
            // the file.
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", userId)
                    .addFormDataPart("sign", CommonUtils.signAfterMd5(params))
                    .addPart(RequestBody.create(MediaType.parse("audio"), CommonUtils.readStream(filePath)))
                    .build();
        } catch (Exception e) {
            // If building the body throws, the stack trace is printed and requestBody is still
            // null when it reaches createFormData.
            e.printStackTrace();
        }
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("audio", file.getName(), requestBody);
        Http.getHttpService().upLoadImage(filePart, param).compose(CommonTransformer.compose()).subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
            @Override
            protected void onError(ApiException baseException) {
                // Errors and failures are only logged, so the screen stays open and publishing can
                // be tried again.
                AppLog.e("onError", baseException.message);
            }

            @Override
            protected void onSuccess(String s) {
                upLoadData(s);
            }

            @Override
            protected void onFail(int code, String msg) {
                AppLog.e("onFail", msg);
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
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // After a take has been finished, another tap here only shows a toast; the
                        // reset area must be used first.
                        if (!isFinish) {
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
                // Replay needs a recorded file; without one, a toast is shown and nothing plays.
                if (TextUtils.isEmpty(voicePath)) {
                    toast("请先完成录制");
                    return;
                }
                VoicePlayerManger.getInstance().playAudio(voicePath);
                break;
            case R.id.frm_1:
                // The reset area hides the duration row and clears the finished flag and path. It
                // stops the recorder and timer counting, zeroes the displayed time and clears the
                // shared player. recordSecond itself is zeroed on the next start in doPlay.
                linVoice.setVisibility(View.GONE);
                isFinish = false;
                imgPause.setImageResource(R.drawable.voice_begin);
                doStop();
                tvPause.setText("开始");
                isPause = true;
                isStart = false;
                isNeedTimer = false;
                voicePath = "";
                tvTime.setText("00:00");
                VoicePlayerManger.getInstance().clear();
                break;
        }
    }


    /**
     * One MediaPlayer serves the whole activity. It is reset before each use and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * 正常播放
     */
    private void musicPlayOnly(String path) {
        // Prepares synchronously and starts playback on the calling thread; any failure is
        // printed, and playback then simply does not start.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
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
     * Reads the clip's duration on an IO thread, because prepare() blocks. It then formats the
     * value on the main thread and shows the duration row.
     */
    private void musicPlayOnly2(final String path) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    // The duration in milliseconds is divided by 1000 with truncation, e.g. 12500
                    // ms gives 12 s. On an IOException nothing is emitted, and the row stays
                    // hidden.
                    int seconds = mediaPlayer.getDuration()/1000;
                    e.onNext(seconds);
                } catch (IOException err) {
                    err.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                linVoice.setVisibility(View.VISIBLE);
                // Formats the length as mm:ss plus a trailing mark. For example, 7 gives "00:07
                // ″", 45 gives "00:45″", and 75 gives minute 1, remainder 15, "01:15″". From 600
                // seconds on, minutes are not zero-padded.
                if(integer<10)
                    tvVoiceTime.setText("00:0"+integer+" ″");
                else if(integer<60)
                    tvVoiceTime.setText("00:"+integer+"″");
                else if(integer<600)
                {
                    int minute = integer/60;
                    if(integer%60<10)
                        tvVoiceTime.setText("0"+minute + ":0"+integer%60+" ″");
                    else tvVoiceTime.setText("0"+minute + ":"+integer%60+"″");
                }
                else
                {
                    int minute = integer/60;
                    if(integer%60<10)
                        tvVoiceTime.setText(minute + ":0"+integer%60+" ″");
                    else tvVoiceTime.setText(minute + ":"+integer%60+"″");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    /**
     * Stops the recorder and returns the button to its start look. It clears isPause and isStart
     * but leaves isNeedTimer and isFinish to the callers. The null checks let it run even when the
     * views are not bound.
     */
    private void doStop() {
        recordManager.stop();

        if (imgPause != null) {
            imgPause.setImageResource(R.drawable.voice_begin);
        }
        if (tvPause != null) {
            tvPause.setText("开始");
        }
        isPause = false;
        isStart = false;
    }


    private void doPlay() {
        // While recording, a take shorter than AppContants.minRecord seconds is refused and
        // recording continues. Otherwise the take is stopped, marked finished, and counting halts.
        if (isStart) {
            if (recordSecond < AppContants.minRecord) {
                toast("录制时间不能少于10秒");
                return;
            }
            imgPause.setImageResource(R.drawable.voice_begin);
            doStop();
            isFinish = true;
            tvPause.setText("开始");
            isPause = true;
            isStart = false;
            isNeedTimer = false;
        } else {
            // A new take restarts the count from zero, and the timer ticks start counting from the
            // next second.
            recordSecond = 0;
            recordManager.start();
            isNeedTimer = true;
            imgPause.setImageResource(R.drawable.voice_pause);
            tvPause.setText("完成");
            isStart = true;
        }
    }

    /**
     * The gate that the timer task checks on every tick. It is set when doPlay starts a take and
     * cleared on finish, reset, hitting the limit, and onStop.
     */
    private boolean isNeedTimer;
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    /**
     * Seconds counted for the current take. It is changed only on the main thread, because the
     * timer task posts its work through runOnUiThread.
     */
    int recordSecond = 0;

    /**
     * Runs on the Timer's background thread and posts each tick to the UI thread, so recordSecond
     * and the views are touched only on the main thread.
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isNeedTimer) {
                        recordSecond++;
                        // Once the count passes AppContants.maxRecord, counting stops and the
                        // recorder is stopped.
                        if (recordSecond > AppContants.maxRecord) {
                            toast("只能录制15秒以内");
                            isNeedTimer = false;
                            doStop();
                        } else {
                            // Uses the same mm:ss layout as the duration label, without the mark,
                            // e.g. 75 gives "01:15". From 3600 on no branch matches, so the label
                            // keeps its previous text.
                            if (recordSecond < 10) {
                                tvTime.setText("00:0" + recordSecond);
                            } else if (recordSecond < 60) {
                                tvTime.setText("00:" + recordSecond);
                            } else if (recordSecond < 600) {
                                int minute = recordSecond / 60;
                                if (recordSecond % 60 < 10)
                                    tvTime.setText("0" + minute + ":0" + recordSecond % 60);
                                else tvTime.setText("0" + minute + ":" + recordSecond % 60);
                            } else if (recordSecond < 3600) {
                                int minute = recordSecond / 60;
                                if (recordSecond % 60 < 10)
                                    tvTime.setText(minute + ":0" + recordSecond % 60);
                                else tvTime.setText(minute + ":" + recordSecond % 60);
                            }

                        }

                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, cancels the timer thread and its task, and clears the shared
        // player's state.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (mBroadcastTimer != null) {
            mBroadcastTimer.cancel();
        }
        if (mBroadcastTimerTask != null) {
            mBroadcastTimerTask.cancel();
        }
        VoicePlayerManger.getInstance().clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen halts counting and stops the recorder.
        isNeedTimer = false;
        doStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume calls doStop, so the button always comes back in its start state.
        doStop();
    }
}
