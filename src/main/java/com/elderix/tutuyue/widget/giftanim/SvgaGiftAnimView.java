/*
 * A FrameLayout that plays queued gift animations one at a time. showAnim appends a MsgBean, and
 * showGiftAnim starts the head of the queue when nothing is running: it shows the sender banner
 * and loads the gift's effect URL through SVGAAnimUtil. Load results are posted to a Handler
 * tagged with loadId, so stop() can discard late results by bumping loadId. The animation plays
 * one loop; onFinished or a load error removes the head entry and starts the next. svgaImg,
 * isStart and onPause are static, so pauseAnim and resumeAnim act on the view constructed most
 * recently, and all instances share the running flag.
 */
package com.elderix.tutuyue.widget.giftanim;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SvgaGiftAnimView extends FrameLayout {
    private static SVGAImageView svgaImg;
    /**
     * Pending gifts. Index 0 is the one loading or playing, and it is removed when that gift
     * finishes, fails or is stopped.
     */
    private List<MsgBean> giftInfos;
    /**
     * Set by pauseAnim. While it is true, a newly started gift skips setGiftUserInfo, so no sender
     * banner appears for it.
     */
    private static boolean onPause;
    private SVGAParser svgaParser;
    /**
     * Entity from the latest successful load, held until the handler's SUCCESS message binds it to
     * svgaImg.
     */
    private SVGAVideoEntity svgaData;
    /**
     * True from the moment showGiftAnim takes the head entry until finishAndNext or stop; it keeps
     * a second load from starting.
     */
    public static boolean isStart;

    private RelativeLayout rlGiftInfo;
    private ImageView ivHead;
    private TextView tvNick;
    private TextView tvDesc;
    private Context sCtx;

    public SvgaGiftAnimView(@NonNull Context context) {
        super(context);
        sCtx = context;
        initSvga();
    }

    public SvgaGiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sCtx = context;
        initSvga();

    }

    public SvgaGiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sCtx = context;
        initSvga();
        
    }

    /**
     * Null messages are ignored. Otherwise the gift joins the queue and starts immediately only if
     * nothing is running.
     */
    public void showAnim(MsgBean msgBean) {
        if (msgBean == null) {
            return;
        }
        giftInfos.add(msgBean);
        showGiftAnim();


    }


    private void initSvga() {
        View inflate = LayoutInflater.from(sCtx).inflate(R.layout.dialog_svga_gift, this);
        svgaImg = inflate.findViewById(R.id.iv_svga);
        rlGiftInfo = inflate.findViewById(R.id.rl_gift_info);
        ivHead = inflate.findViewById(R.id.iv_head);
        tvNick = inflate.findViewById(R.id.tv_nick_name);
        tvDesc = inflate.findViewById(R.id.tv_desc);

        giftInfos = new ArrayList<>();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // arg1 carries the loadId captured when the load began. A mismatch means stop()
                // has run since then, so the result is dropped.
                if (msg.arg1 != loadId) {
                    return false;
                }
                switch (msg.what) {
                    case ERROR:
                        finishAndNext();
                        break;
                    case SUCCESS:
                        try {
                            if (svgaImg != null) {
                                if (svgaData != null) {
                                    // Binds the loaded entity and plays it; because setLoops(1) is
                                    // set, the callback's onFinished ends this gift.
                                    svgaImg.setVideoItem(svgaData);
                                    AppLog.e("svgAnim", "view showAnim");
                                    svgaImg.setVisibility(View.VISIBLE);
                                    svgaImg.startAnimation();
                                }
                            }
                        } catch (Exception e) {

                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        svgaImg.setLoops(1);
        svgaImg.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                AppLog.e("onPause");
            }

            @Override
            public void onFinished() {
                finishAndNext();
            }

            @Override
            public void onRepeat() {
                AppLog.e("onRepeat");
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        // The animation view is sized to the full screen and stays hidden until a load succeeds.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiUtil.getScreenWidth(), UiUtil.getScreenHeight());
        svgaImg.setLayoutParams(layoutParams);
        svgaImg.setVisibility(View.GONE);
        svgaParser = new SVGAParser(sCtx);

        giftInfos = new ArrayList<>();
    }


    /**
     * Shared end path for a finished animation and a failed load. It clears isStart, drops the
     * head entry, hides both views and starts the next queued gift, if there is one.
     */
    private void finishAndNext() {
        try {
            isStart = false;
            if (giftInfos != null && !giftInfos.isEmpty()) {
                giftInfos.remove(0);
            }

            svgaImg.setVisibility(View.GONE);
            rlGiftInfo.setVisibility(View.GONE);
            showGiftAnim();
        } catch (Exception e) {

        }
    }

    /**
     * Ends the current gift without starting the next one. Incrementing loadId makes the pending
     * success callback and any queued handler message for that gift be ignored.
     */
    public void stop() {
        if (svgaImg != null && svgaImg.isAnimating()) {
            svgaImg.stopAnimation();
        }
        isStart = false;
        loadId++;
        if (giftInfos != null && !giftInfos.isEmpty()) {
            giftInfos.remove(0);
        }
        if (svgaImg != null) {
            svgaImg.setVisibility(View.GONE);
        }
        rlGiftInfo.setVisibility(View.GONE);

    }

    private Handler handler;
    private int loadId;
    private static final int ERROR = 1;
    private static final int SUCCESS = 2;

    private void showGiftAnim() {
        if (giftInfos == null || giftInfos.isEmpty())
            return;

        if (!isStart) {
            isStart = true;

            MsgBean msgBean = giftInfos.get(0);
            if (msgBean == null)
                return;
            // id snapshots loadId. For example, if a load starts with loadId 3 and stop() raises
            // it to 4, a success arriving with id 3 is discarded in the callback, and an error is
            // discarded in the handler.
            final int id = loadId;

            if (!onPause) {
                setGiftUserInfo(msgBean);
            }
            AppLog.e("svgAnim", "view loadAnim");

            SVGAAnimUtil.loadAnimation(svgaParser, msgBean.getGiftEffect(), new SVGAAnimUtil.SVGAAnimListener() {
                @Override
                public void onSVGASuccess(SVGAVideoEntity svgaVideoEntity) {
                    if (id != loadId) return;
                    // Views are not touched here; the handler's SUCCESS case reads svgaData and
                    // starts playback on the handler's thread.
                    svgaData = svgaVideoEntity;
                    if (handler != null) {
                        handler.obtainMessage(SUCCESS, id, 0).sendToTarget();
                    }
                }

                @Override
                public void onSVGAError() {
                    if (handler != null) {
                        handler.obtainMessage(ERROR, id, 0).sendToTarget();
                    }
                }
            });

        }

    }

    private void setGiftUserInfo(MsgBean msgBean) {
        rlGiftInfo.setVisibility(View.VISIBLE);
        tvNick.setText(msgBean.getUserName());
        ImageLoader.displayImg(sCtx,msgBean.getHeadUrl(),ivHead);
        // Builds the banner from the recipient and gift names; recipient A and gift B give 送给A一个B.
        tvDesc.setText(String.format("送给%s一个%s",msgBean.getGiftRecName(),msgBean.getGiftName()));
    }


    /**
     * Hides the view and sets the flag without calling stopAnimation, and the queue is left
     * untouched.
     */
    public static void pauseAnim() {
        onPause = true;
        if (svgaImg != null) {
            svgaImg.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view again after 100 ms, but only if a gift is still in progress.
     */
    public static void resumeAnim() {
        onPause = false;
        if (isStart) {
            if (svgaImg != null) {
                svgaImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        svgaImg.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        }
    }

    /**
     * Empties and drops the queue, stops the animation, and drops the shared svgaImg and the
     * parser. Later pauseAnim and resumeAnim calls then only update flags.
     */
    public void clear() {
        if (giftInfos != null) {
            giftInfos.clear();
            giftInfos = null;
            isStart = false;
        }

        if (svgaImg != null) {
            svgaImg.stopAnimation();
            svgaImg = null;
            svgaParser = null;
        }
    }
}
