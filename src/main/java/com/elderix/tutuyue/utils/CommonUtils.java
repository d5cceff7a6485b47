/*
 * Static helpers for an Android client: MD5 request signing over sorted parameters, time and count
 * formatting, toasts, dialogs and screen navigation, local gift-bag upkeep in the database, and
 * parsing of socket chat text. md5 underlies the signing methods and names the files downPic
 * caches. Several methods share static state: one reused Toast, the latest countdown timer, and a
 * last-click time that isFastClick reads and updates. goPersonMain and goSingleMessage pass
 * through that click gate. Bag data moves between BegResponse rows and the gift catalog through
 * getGiftGood, begDataToGiftData, giftToBegData and changeBeg.
 */
package com.elderix.tutuyue.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.module.common.person.PersonCenterActivity;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.messages.SingleMessageActivity;
import com.elderix.tutuyue.widget.ProgressLoadingDialog;
import com.soubw.utils.JMD5;
import com.bralaren.gen.BegResponseDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * des:常用的一些小方法
 */

public class CommonUtils {

    /**
     * One Toast shared by both showToast overloads. It is built from the application context on
     * first use, and later calls change its text instead of making a new Toast.
     */
    private static Toast mToast;
    /**
     * Holds the timer from the latest startTimer call; each call overwrites it.
     */
    private static CountDownTimer timer;
    /**
     * Time in milliseconds of the last click that isFastClick accepted. Both overloads share it,
     * so a click on one screen opens a window that also blocks the others.
     */
    private static long lastClickTime;

    /**
     * Returns null when context is null, so callers must check the result before dismissing it.
     * The message is set after show(), and an empty or null msg falls back to the default loading
     * text.
     */
    public static ProgressLoadingDialog showLoadingDialog(Context context, String msg) {
        if (null == context) {
            return null;
        }
        final ProgressLoadingDialog dialog = new ProgressLoadingDialog(context);
        dialog.show();
        if (TextUtils.isEmpty(msg)) {
            dialog.setMessage("正在加载中...");
        } else {
            dialog.setMessage(msg);
        }

        return dialog;
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A new
     * formatter is made on each call, so no formatter is shared between threads.
     */
    public static String convertString(long l) {

        Date date = new Date(l);
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeNow = sdfNow.format(date);
        return timeNow;
    }

    /**
     * Builds a Gson that reads and writes Timestamp through TimestampTypeAdapter, byte arrays
     * through ByteArrayTypeAdapter, and other dates as "yyyy-MM-dd HH:mm:ss".
     */
    public static Gson getGson() {
        GsonBuilder builder = new GsonBuilder();
        // The create() calls chained here and on the next line build Gson instances that are
        // dropped. The builder keeps every setting, so the create() below returns the instance
        // that has all of them.
        builder.registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        builder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayTypeAdapter()).create();
        Gson gson = builder.create();
        return gson;
    }

    /**
     * Gives ten digits (month, day, hour, minute, second) with no year, in the default time zone.
     */
    public static String convertStringN(long l) {

        Date date = new Date(l);
        SimpleDateFormat sdfNow = new SimpleDateFormat("MMddHHmmss");
        String timeNow = sdfNow.format(date);
        return timeNow;
    }

    /**
     * Null or empty input gives "" and no hash is taken. Otherwise the result is always 32
     * uppercase hex characters.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5;
        StringBuilder sb = new StringBuilder();
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, so non-ASCII input
            // hashes to whatever bytes that charset gives.
            byte[] bytes = md5.digest(str.getBytes());
            for (byte b : bytes) {
                // The mask turns a signed byte into 0-255, and single digits get a leading zero:
                // byte 0x0A gives "a", padded to "0a", then "0A" after toUpperCase.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                sb.append(temp);
            }
            return sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Signs with a fixed key; it gives the same digest as createSign for any map with at least one
     * non-empty value.
     */
    public static String signAfterMd5(Map<String, String> paramsMap) {
        return signAfterMd5(paramsMap, "YOUR_SIGN_KEY");
    }

    /**
     * Sorts the keys, drops null or empty values, joins the rest as key=value with "&", adds
     * "&key=" plus prefix, and returns the MD5. For example {b=2, a=1, c=""} with prefix K hashes
     * "a=1&b=2&key=K".
     */
    public static String signAfterMd5(Map<String, String> paramsMap, String prefix) {
        String sign = "";
        try {

            StringBuilder buf = new StringBuilder();
            // A TreeMap orders the keys by natural String order, so the caller's map order does
            // not affect the signature. A null key throws here, and the catch then returns "".
            Map<String, String> sortedPramsMap = new TreeMap<String, String>(paramsMap);
            Iterator<Map.Entry<String, String>> iter = sortedPramsMap
                    .entrySet().iterator();
            Map.Entry<String, String> kv;
            while (iter.hasNext()) {
                kv = iter.next();
                // If every value is skipped, buf stays empty and the signed text starts with
                // "&key=".
                if (kv.getValue() == null || kv.getValue().equals("")) {
                    continue;
                }
                if (buf.length() != 0) {
                    buf.append("&");
                }
                buf.append(kv.getKey()).append("=").append(kv.getValue());
            }
            // Copies the joined parameters before the key is appended, so the log line below
            // leaves out the key.
            String params = buf.toString();
            //根据参数字典排序后，最后接上请求密钥key字段
            sign = buf.append("&key=").append(prefix).toString();
            AppLog.e("请求参数" + params);
            return md5(sign);
        } catch (Exception ex) {
        }
        return sign;
    }

    /**
     * Sorts like signAfterMd5 but puts "&" after each pair, so {b=2, a=1} hashes "a=1&b=2&key="
     * plus the fixed key, the same text signAfterMd5 builds. With no non-empty values it hashes
     * "key=..." with no leading "&".
     */
    public static String createSign(Map<String, String> map) {

        StringBuffer sb = new StringBuffer();
        // Keys in sorted order, as signAfterMd5 signs them.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null || "".equals(value)) {
                continue;
            }
            sb.append(key + "=" + value + "&");
        }

        String secretKey = "YOUR_SIGN_KEY";
        sb.append("key=").append(secretKey);

        return md5(sb.toString());
    }

    /**
     * The Context is used only to reach the application context the first time. Later calls reuse
     * the first Toast whatever context they pass.
     */
    public static void showToast(Context activity, String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public static void showToast(Context activity, int id) {
        if (mToast == null) {
            mToast = Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        mToast.setText(activity.getResources().getString(id));
        mToast.show();
    }

    /**
     * Any string of exactly 11 characters passes, digits or not; null throws NullPointerException.
     */
    public static boolean isPhone(String phone) {
        return phone.length() == 11;
    }

    //验证码倒计时
    public static void startTimer(final Context context, final WeakReference<TextView> tvVerifyCode, final String verifyPosted, final int second, final int seconds) {
        // The TextView must still exist at this point, because get() is not null-checked before
        // the button is disabled.
        tvVerifyCode.get().setEnabled(false);
        // second is the total countdown and seconds the tick interval, both in seconds. second=60
        // and seconds=1 give a 60000 ms countdown that ticks about every 990 ms.
        timer = new CountDownTimer(second * 1000, seconds * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvVerifyCode.get() == null) {
                    cancel();
                } else {
                    // Adding 15 ms before dividing shows the whole second a tick falls just short
                    // of: 58995 ms gives (58995+15)/1000 = 59, so the label reads "59s" instead of
                    // "58s".
                    tvVerifyCode.get().setText((millisUntilFinished + 15) / 1000 + "s");
                    tvVerifyCode.get().setTextColor(context.getResources().getColor(R.color.app_color));
                }
            }

            /**
             * 时间结束
             */
            @Override
            public void onFinish() {
                // When the TextView has been collected, nothing is re-enabled and the timer just
                // stops.
                if (tvVerifyCode.get() == null) {
                    cancel();
                    return;
                }
                tvVerifyCode.get().setEnabled(true);
                tvVerifyCode.get().setText("重新获取");
                tvVerifyCode.get().setTextColor(context.getResources().getColor(R.color.app_color));
            }
        }.start();
    }

    /**
     * 读取本地信息文件,返回byte数组
     */
    public static byte[] readStream(String path) throws Exception {
        // Reads the whole file into memory in 1024-byte chunks, so its size is limited only by
        // available heap.
        FileInputStream inState = new FileInputStream(path);
        ByteArrayOutputStream outState = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inState.read(buffer)) != -1) {
            outState.write(buffer, 0, len);
        }
        outState.close();
        inState.close();
        return outState.toByteArray();
    }

    /**
     * 是否为快速点击
     */
    public static boolean isFastClick() {
        // Returns false and records the time when more than 1000 ms have passed since the last
        // accepted click. A rejected click does not move lastClickTime, so the window counts from
        // the last accepted click: clicks at 0, 500 and 1200 ms give false, true, false.
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Same rule as isFastClick(), with a caller-given window in milliseconds.
     */
    public static boolean isFastClick(long type_time) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > type_time) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Joins with commas and drops the trailing one: ["a","b"] builds "a,b," and returns "a,b". An
     * empty list returns "".
     */
    public static String format(List<String> photoUrls) {
        StringBuilder sb = new StringBuilder();
        for (String photoUrl : photoUrls) {
            sb.append(photoUrl);
            sb.append(',');
        }
        if (sb.length() > 0)
            return sb.substring(0, sb.length() - 1);
        return "";
    }

    /**
     * Unlike showToast, this makes a new centred Toast on each call and skips null or empty text.
     * A failure is logged, not thrown.
     */
    public static void toastCenter(Context context, String message) {
        if (TextUtils.isEmpty(message)) return;
        try {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            AppLog.e(e.getMessage());
        }
    }

    public static void goPersonMain(Context context, String use_id) {

        // The id "0" marks an anonymous user. This check runs before the click gate, so a refused
        // tap does not use up the fast-click window.
        if (ObjectUtils.equals(use_id, "0")) {
            ToastUtils.showShort("无法查看匿名用户哦~");
            return;
        }
        if (CommonUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra("use_id", use_id);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Unlike the other signing methods, the entries are not sorted, so the signature follows the
     * iteration order of the map passed in. It keeps the trailing "&" before "key=".
     */
    public static String signForInspiry(Map map, String key) {
        StringBuffer sb = new StringBuffer();
        Set entrys = map.entrySet();
        Iterator it = entrys.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            String paramName = (String) entry.getKey();
            Object value = entry.getValue();
            if (value == null || "".equals(value)) {
                continue;
            }
            sb.append(paramName + "=" + value + "&");
        }
        String params = sb.toString();
        sb.append("key=" + key);
        // The parameter string and the resulting sign are both written to the log.
        final String signValue = JMD5.MD5(sb.toString());
        AppLog.e("参数：" + params);
        AppLog.e("sign = " + signValue);
        return signValue;
    }

    /**
     * Hour of day from 0 to 23 in the default time zone.
     */
    public static int getHours() {

        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinitus() {
        return Calendar.getInstance().get(Calendar.MINUTE);

    }

    /**
     * msg 解析
     */
    public static MsgBean Y2ToBean(SocketEvent socketEvent) {

        // The message is read as name[headUrl]content: "Tom[h.png]hi" gives headUrl "h.png" and
        // content "hi", and userName "Tom" is kept only when the status code is not "1". A message
        // with no brackets, or a null message, throws inside the try, so the method returns null.
        try {
            String msg = socketEvent.getMsg();
            MsgBean msgBean = new MsgBean();
            String headUrl = msg.substring(msg.indexOf("[") + 1, msg.indexOf("]"));
            // Status "1" yields news type 0 with no user name; any other status yields type 1 with
            // the text before "[" as the name.
            if ("1".equals(socketEvent.getStatusCode())) {
                String content = msg.substring(msg.indexOf("]") + 1);
                msgBean.setHeadUrl(headUrl);
                msgBean.setContent(content);
                msgBean.setNewsType(0);

            } else {
                String content = msg.substring(msg.indexOf("]") + 1);
                String userName = msg.substring(0, msg.indexOf("["));
                msgBean.setHeadUrl(headUrl);
                msgBean.setContent(content);
                msgBean.setUserName(userName);
                msgBean.setNewsType(1);
            }

            return msgBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * from begData to GiftData
     */
    public static List<Gift.GiftValueBean> begDataToGiftData(List<BegResponse> begList, List<Gift> allList) {
        // Returns one catalog bean per bag entry whose gift id is found, in bag order. Entries
        // with no match are left out, and an exception stops the loop and returns the beans
        // collected so far.
        List<Gift.GiftValueBean> list = new ArrayList<>();
        try {
            for (int i = 0; i < begList.size(); i++) {
                Gift.GiftValueBean giftGood = getGiftGood(begList.get(i).getGift_id(), allList);
                if (giftGood != null) {
                    // The bag's count is written onto the bean returned by getGiftGood before it
                    // is added to the list.
                    giftGood.setPrice_number(begList.get(i).getPrice_number());
                    list.add(giftGood);
                }

            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * 获取礼物
     */
    public static Gift.GiftValueBean getGiftGood(String giftId, List<Gift> allGift) {

        // Scans groups in list order and returns the first bean whose id, as a string, equals
        // giftId, or null if none does. A null giftId throws, and groups with a null value list
        // are skipped.
        for (Gift gift : allGift) {

            List<Gift.GiftValueBean> gift_value = gift.getGift_value();
            if (gift_value == null) {
                continue;
            }

            for (Gift.GiftValueBean bean : gift_value) {
                if (giftId.equals("" + bean.getId())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * from gift To begResponse
     */
    public static BegResponse giftToBegData(Gift.GiftValueBean bean) {
        // Copies the display fields of a catalog bean into a new BegResponse. The bean's gift_id
        // fills the response's gift id.
        BegResponse response = new BegResponse();
        response.setGift_id(bean.getGift_id());
        response.setPrice_number(bean.getPrice_number());
        response.setGfit_pic(bean.getGfit_pic());
        response.setGift_effects(bean.getGift_effects());
        response.setGift_iocn(bean.getGift_iocn());
        // gift_money is parsed as an int, so a non-numeric or null value throws
        // NumberFormatException to the caller.
        response.setGift_money(Integer.parseInt(bean.getGift_money()));
        response.setGift_name(bean.getGift_name());
        return response;
    }

    /**
     * The three extras use the key names that SingleMessageActivity reads. The call is dropped
     * inside the shared fast-click window.
     */
    public static void goSingleMessage(Context context, String send_user_id, String userName, String headUrl) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, SingleMessageActivity.class);
        intent.putExtra("send_user_id", send_user_id);
        intent.putExtra("send_user_name", userName);
        intent.putExtra("send_user_headurl", headUrl);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Under one hour gives "mm:ss", otherwise "hh:mm:ss", and zero or negative gives "00:00". For
     * example 125 gives "02:05", and 3725 gives 62 minutes, then 1 hour, 2 minutes and
     * 3725-3600-120 = 5 seconds, so "01:02:05".
     */
    public static String secToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Caps the display at two hour digits: 360000 seconds is 100 hours and returns
                // "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; larger values are unchanged.
     */
    private static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 转化到 万
     */
    public static String stringToWan(String num) {
        try {
            // Only values above one million are shortened, by whole division by 10000: "1234567"
            // gives "123万", while "1000000" is returned as is. Non-numeric input, and null, fall
            // to the catch and come back unchanged.
            if (Long.parseLong(num) > 1000000) {
                long newNum = Long.parseLong(num) / 10000;
                return String.valueOf(newNum) + "万";
            }
            return num;
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * Shows a centred, cancelable dialog with a transparent background that holds the given title
     * and content. Any click inside it dismisses it.
     */
    public static void showLevelChangeDialog(final Activity activity, String title, String content) {


        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent)
                .setContentHolder(new ViewHolder(R.layout.dialog_level_change))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        dialogPlus.dismiss();
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialogPlus) {
                        // Clearing the flag before calling showTopDialog lets DialogManger show
                        // its next dialog once this one closes.
                        DialogManger.isDialogshow = false;
                        DialogManger.showTopDialog(activity);
                    }
                })
                .create();
        View holderView = dialog.getHolderView();

        TextView tv_title = holderView.findViewById(R.id.tv_title);

        TextView tv_content = holderView.findViewById(R.id.tv_content);
        tv_content.setText(content);
        tv_title.setText(title);


        dialog.show();
        // The flag is set only after show(), so DialogManger sees this dialog as open from here
        // until it is dismissed.
        DialogManger.isDialogshow = true;
    }

    /**
     * Last address this class resolved. getIp fills it, and it stays empty until a lookup or the
     * fallback sets it.
     */
    private static String ip = "";

    public static String getIp() {
        // The lookup runs on a new thread and getIp does not wait for it. The value returned is
        // whatever ip holds when the check below runs, and a finished lookup mainly helps later
        // calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url2 = "login.example";
                    InetAddress[] addresses = InetAddress.getAllByName(url2);
                    for (int i = 0; i < addresses.length; i++) {
                        // Each resolved address overwrites the previous one, so the last address
                        // in the array is kept.
                        ip = addresses[i].getHostAddress();
                        AppLog.e("ip1 = " + ip);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // An empty value is replaced by a fixed fallback address, so the method never returns "".
        if (TextUtils.isEmpty(ip)) {
            ip = "203.0.113.10";
        }

        AppLog.e("ip = " + ip);
        return ip;

    }


    //生成图片
    public static Bitmap viewSaveToImage(View view) {
        // Renders the view into a new bitmap, then clears the view's drawing cache.
        Bitmap bitmap = loadBitmapFromView(view);
        view.destroyDrawingCache();
        return bitmap;
    }

    //把view绘制成图片
    private static Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // The view must already have a non-zero width and height; createBitmap throws
        // IllegalArgumentException for zero.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * 下载图片
     *
     * @param picUrl
     */
    public static void downPic(Context context, String picUrl) {
        // The cached file is named by the MD5 of the URL, so the same URL always maps to the same
        // file in AppContants.imgFile.
        String targetPath = AppContants.imgFile + "/" + CommonUtils.md5(picUrl);
        File targetFile = new File(targetPath);
        AppLog.e("picUrl = " + picUrl + "\n" + targetPath + "\n" + targetFile.exists());

        // The URL is saved under "splashUrl" before the existence check, so it is updated even
        // when the image is already cached.
        SPUtils.getInstance().put("splashUrl", picUrl);

        // Downloads only when the file is missing. The listener only logs, so a failed download is
        // noticed only through the log.
        if (!targetFile.exists()) {
            DownloadUtils.getInstance().downloadAppAsync(context, picUrl, AppContants.imgFile, CommonUtils.md5(picUrl),
                    "100", null, false, null, new DownloadUtils.DownloadListener() {
                        @Override
                        public void onProgress(long currentIndex, long totalCount, String downloadId, String downloadUrl, Object o, String savePath, String saveName, String targetMd5) {
                        }

                        @Override
                        public void onFinish(int statusCode, String message, String downloadId, String downloadUrl, Object o, String savePath, String saveName, Throwable e, String targetMd5) {

                            AppLog.e("targetPath = " + savePath);
                        }
                    });
        }
    }

    /**
     * Looks up which game an emoticon URL belongs to by matching it against the group_values of
     * every saved TalkFaceBean entry, then maps the code to a name. Empty input, no data, no match
     * or an unknown code gives "".
     */
    public static String getTypeByPicUrl(String picUrl) {

        if (TextUtils.isEmpty(picUrl)) {
            return "";
        }
        List<TalkFaceBean> talkFaceBeans = DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().loadAll();
        if (talkFaceBeans == null) {
            return "";
        }
        String type = "";
        for (int i = 0; i < talkFaceBeans.size(); i++) {
            // break leaves only this inner loop and the outer loop keeps going, so a match in a
            // later group overwrites an earlier one.
            for (int j = 0; j < talkFaceBeans.get(i).getGift_value().size(); j++) {
                if (picUrl.equals(talkFaceBeans.get(i).getGift_value().get(j).getGroup_values())) {
                    type = talkFaceBeans.get(i).getGift_value().get(j).getGroup_values_two();
                    break;
                }
            }
        }

        // Codes "0" to "3" map to the four game names; every other code gives "".
        if (type.equals("0")) {
            return "caiquan";
        } else if (type.equals("1")) {
            return "maiwei";
        } else if (type.equals("2")) {
            return "zhenxinhua";
        } else if (type.equals("3")) {
            return "saizi";
        }
        return "";
    }

    /**
     * Returns null if the asset cannot be opened or its bytes cannot be decoded into a bitmap.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Formats seconds as minutes and seconds with no hour field. Below 600 the minutes are
     * zero-padded (75 gives "01:15", 9 gives "00:09"). From 600 on they are not, so 3725 gives
     * "62:05".
     */
    public static String secondsToTime(int time) {


        String timeStr = null;

        if (time < 10) {
            timeStr = "00:0" + time;
        } else if (time < 60) {
            timeStr = "00:" + time;

        } else if (time < 600) {
            int minute = time / 60;   // 分钟数
            int second = time % 60;   //剩余秒数

            if (second < 10) {
                timeStr = "0" + minute + ":0" + second;
            } else {
                timeStr = "0" + minute + ":" + second;
            }

        } else {
            int minute = time / 60;   // 分钟数
            int second = time % 60;   //剩余秒数
            if (second < 10) {
                timeStr = "" + minute + ":0" + second;
            } else {
                timeStr = "" + minute + ":" + second;
            }
        }
        return timeStr;
    }

    public static void changeBeg(BagChange bagChange) {
        // unique() expects at most one bag row per gift id, and returns null when there is none.
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(bagChange.getGiftId())).unique();

        if (begResponse != null) {

            try {
                // An empty count counts as 0. The change in bagChange may be negative, so an item
                // can be used up.
                int price_number = Integer.parseInt(TextUtils.isEmpty(begResponse.getPrice_number()) ? "0" : begResponse.getPrice_number());
                // Adds the change to the stored count and deletes the row when the total reaches
                // zero or less: count 3 with change -3 deletes it, and change 2 saves 5. A parse
                // failure is swallowed and the row is left as it was.
                if ((price_number + Integer.parseInt(bagChange.getNum())) <= 0) {
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().delete(begResponse);
                } else {
                    begResponse.setPrice_number("" + (Integer.parseInt(bagChange.getNum()) + price_number));
                    DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
                }

            } catch (Exception e) {
            }

        } else {
            // With no bag row yet, the new row is built from the gift catalog in the database. If
            // no catalog bean has this id, nothing is inserted.
            List<Gift> allGrift = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            BegResponse begResponse1 = new BegResponse();

            for (Gift gift : allGrift) {
                List<Gift.GiftValueBean> list0 = gift.getGift_value();
                if (list0 == null) {
                    continue;
                }
                for (Gift.GiftValueBean bean : list0) {
                    // Matches on the bean's numeric id as a string. The change amount becomes the
                    // starting count, and the break stops after the first match in this group.
                    if (("" + bean.getId()).equals(bagChange.getGiftId())) {
                        begResponse1.setGift_id("" + bean.getId());
                        begResponse1.setPrice_number(bagChange.getNum());
                        begResponse1.setGfit_pic(bean.getGfit_pic());
                        begResponse1.setGift_effects(bean.getGift_effects());
                        begResponse1.setGift_iocn(bean.getGift_iocn());
                        begResponse1.setGift_money(Integer.parseInt(bean.getGift_money()));
                        begResponse1.setGift_name(bean.getGift_name());
                        DbHelper.getInstance().getDaoSession().getBegResponseDao().insert(begResponse1);
                        break;
                    }
                }

            }
        }
    }

    /**
     * Picks each character from the 36 digits and uppercase letters; a length of zero or less
     * gives "".
     */
    public static String getRandomChar(int length) {
        char[] str = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
                'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        Random r = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            char c = str[r.nextInt(36)];
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Masks the middle four of an 11-digit run: "13812345678" becomes "138****5678". Strings
     * without 11 consecutive digits are returned unchanged.
     */
    public static String settingPhone(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 取出map中第一个非空值
     */
    public static String getFirstOrNull(Map<String, String> temp) {
        // Returns the first non-null value in the map's iteration order, and an empty string
        // counts as found. An empty map gives "", and if every value is null the last null is
        // returned.
        String it = "";
        for (Map.Entry<String, String> e : temp.entrySet()) {
            it = e.getValue();
            if (it != null) {
                break;
            }
        }
        return it;
    }

    /**
     * 清除文字里的括号、逗号等特殊符号
     */
    public static String replaceText(String desc) {
        // Null or empty input gives "". Otherwise the listed bracket, comma, pipe, dash and quote
        // characters are removed: "[a]-b,c" becomes "abc".
        if (ObjectUtils.isEmpty(desc)) {
            return "";
        }
        // Characters that are special in regular expressions, such as "[" and "|", are escaped
        // because replaceAll takes a pattern.
        String s = desc.replaceAll("\\[", "");
        String a = s.replaceAll("]", "");
        String b = a.replaceAll("<", "");
        String c = b.replaceAll(">", "");
        String d = c.replaceAll("【", "");
        String e = d.replaceAll("】", "");
        String f = e.replaceAll(",", "");
        String g = f.replaceAll("，", "");
        String h = g.replaceAll("\\|", "");
        String i = h.replaceAll("-", "");
        String j = i.replaceAll("'", "");
        String k = j.replaceAll("'", "");
        return k;
    }

    /**
     * 是否是靓号
     */
    public static boolean isLianghao(String desc) {
        // True for any value that is neither null, empty, nor exactly "0".
        if (ObjectUtils.isEmpty(desc)) {
            return false;
        }
        if (desc.equals("0")){
            return false;
        }
        return true;
    }

    /**
     * 秒数转化为时长文本
     */
    public static String getMp3Len(int desc) {
        // Under 60 seconds gives a bare count such as "45″". Otherwise it gives "m:ss″" with
        // unpadded minutes, for example 75 gives "1:15″".
        String s0 = "";
        try {
            if (desc < 60) {
                s0 = desc + "″";
            } else if (desc < 600) {
                int minute = desc / 60;   // 分钟数
                int second = desc % 60;   //剩余秒数
                if (second < 10) {
                    // When the seconds are below 10, a space goes before the mark: 65 gives "1:05
                    // ″".
                    s0 = minute + ":0" + second + " ″";
                } else {
                    s0 = minute + ":" + second + "″";
                }
            } else {
                int minute = desc / 60;   // 分钟数
                int second = desc % 60;   //剩余秒数
                if (second < 10) {
                    s0 = minute + ":0" + second + " ″";
                } else {
                    s0 = minute + ":" + second + "″";
                }
            }
        } catch (Exception e) {
        }
        return s0;
    }

    /**
     * Turns null into "" and returns any other value, even an empty one, unchanged.
     */
    public static String isNull(String id) {
        if (id == null) {
            return "";
        }
        return id;
    }
}
