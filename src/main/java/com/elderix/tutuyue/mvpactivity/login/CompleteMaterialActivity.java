/*
 * Collects a new user's profile and finishes sign-up. On opening it reconnects the main socket if
 * needed, and connectSuccess logs in again with the saved phone and password. Picking an avatar
 * uploads it at once and keeps the returned url. submit validates the form and sends an
 * EditInfoCmd. recCompleteMaterial handles the answer: on 200 it reports success on the socket and
 * saves the avatar if there is one. It then calls loadUserData, which replaces the stored UserData
 * and opens MainActivity with the home data passed in.
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.EditInfoCmd;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.MainActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.PhoneUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A new account gives its nick, sex, birthday and (optionally) an avatar and an inviter code. The
 * profile goes to the main socket as L2; once accepted, the avatar is saved over HTTP, the user
 * data is loaded into the DB and MainActivity opens.
 */
public class CompleteMaterialActivity extends BaseActivity {

    /**
     * Request code of the avatar picker, matched in onActivityResult.
     */
    private static final int REQUEST_HEAD = 188;

    private ImageView ivHead;
    private EditText etNick;
    private RadioGroup rgSex;
    private TextView tvBirth;
    private EditText etInvite;

    private String userId;
    /**
     * Home data passed on unchanged to MainActivity once the user data is loaded.
     */
    private MenureserveResponse menureserveResponse;
    /**
     * Url of the uploaded avatar; it stays null without an upload, and that decides whether
     * saveHead runs after L2 is accepted.
     */
    private String headUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_material_b;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("userId", "");
            menureserveResponse = bundle.getParcelable("data");
        }
        // A non-empty userId from the extras overwrites the saved user_ID; otherwise the saved
        // value is used.
        if (!TextUtils.isEmpty(userId)) {
            SpUtils.put("user_ID", userId);
        } else {
            userId = SpUtils.getString("user_ID", "");
        }
        ivHead = findViewById(R.id.iv_head);
        etNick = findViewById(R.id.et_nick);
        rgSex = findViewById(R.id.rg_sex);
        tvBirth = findViewById(R.id.tv_birth);
        etInvite = findViewById(R.id.et_invite);
    }

    @Override
    protected void initListener() {
        // Single-image gallery pick, cropped to a square and compressed; the result returns to
        // onActivityResult under REQUEST_HEAD.
        ivHead.setOnClickListener(v -> PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1).selectionMode(1).enableCrop(true).compress(true).withAspectRatio(1, 1)
                .forResult(REQUEST_HEAD));
        tvBirth.setOnClickListener(v -> pickBirth());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // The login screen drops the socket before opening this one: log in again with the saved
        // account so that L2 can be sent.
        if (!SocketManger.getInstance().isConnect()) {
            SocketManger.getInstance().connect();
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void connectSuccess() {
        super.connectSuccess();
        String phone = SpUtils.getString("user_phone", "");
        String psd = SpUtils.getString("user_psd", "");
        // Login is sent only when both phone and password were saved; otherwise the socket stays
        // connected but not logged in.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psd)) {
            SocketManger.getInstance().send(new LoginSendData(phone, psd, PhoneUtils.getUniquePsuedoID(), "1.0.0").toString());
        }
    }

    private void pickBirth() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens 18 years back on today's day and month, and dates after today are
        // blocked.
        calendar.add(Calendar.YEAR, -18);
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                tvBirth.setText(year + "-" + (month + 1) + "-" + dayOfMonth),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void submit() {
        // Strips dashes, pipes and commas from the nick; a nick made only of those becomes empty
        // and is refused.
        String nick = etNick.getText().toString().trim()
                .replace("-", "").replace("|", "").replace(",", "");
        if (TextUtils.isEmpty(nick)) {
            toast("昵称不能为空！");
            return;
        }
        int checkedSex = rgSex.getCheckedRadioButtonId();
        if (checkedSex != R.id.rb_male && checkedSex != R.id.rb_female) {
            toast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(tvBirth.getText())) {
            toast("请选择出生日期");
            return;
        }
        // Only the send is throttled; the validation messages above appear on every tap.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Sex code: male 1, female 0.
        int sex = checkedSex == R.id.rb_male ? 1 : 0;
        // Seconds, like the profile edit; a dashed date would split the frame's fields.
        long birth = TimeUtil.getMillisSeconds(tvBirth.getText().toString().trim() + " 00:00:00") / 1000;
        String invite = etInvite.getText().toString().trim();
        if (TextUtils.isEmpty(invite)) {
            // An empty inviter code is sent as "0".
            invite = "0";
        }
        EditInfoCmd cmd = new EditInfoCmd(userId, sex, nick, String.valueOf(birth), invite);
        // A null from send starts a reconnect and stops; the user must submit again once
        // connected.
        if (SocketManger.getInstance().send(cmd.toString()) == null) {
            toast("socket已断开,正在重连中。。。");
            SocketManger.getInstance().connect();
            return;
        }
        // The loading view stays until recCompleteMaterial receives the server's reply.
        showLoading();
    }

    @Override
    protected void recCompleteMaterial(String status) {
        super.recCompleteMaterial(status);
        hideLoading();
        if ("200".equals(status)) {
            // Reports the saved profile on the socket before any HTTP step follows.
            SocketApi.sendSaveInfoSucc(userId);
            // Without an uploaded avatar, the user data loads at once.
            if (TextUtils.isEmpty(headUrl)) {
                loadUserData();
            } else {
                saveHead();
            }
        } else if ("201".equals(status)) {
            toast("格式错误");
        } else {
            toast("提交失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the avatar picker and only when it returned data, so a cancelled pick does
        // nothing.
        if (requestCode == REQUEST_HEAD && data != null) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                // Prefers the compressed file and falls back to the original path.
                String path = list.get(0).getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = list.get(0).getPath();
                }
                upLoadHead(path);
            }
        }
    }

    private void upLoadHead(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // The sign is computed from a map that holds only userid, while the form also carries
        // types "1".
        requestBodyMap.put("userid", RequestBody.create(MultipartBody.FORM, userId));
        requestBodyMap.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(params)));
        requestBodyMap.put("types", RequestBody.create(MultipartBody.FORM, "1"));
        File file = new File(path);
        // Extension is the text after the last dot, lower-cased: "/a/b.JPG" gives "jpg"; a path
        // without a dot gives the whole path, since lastIndexOf returns -1.
        String ext = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        // File name is "head", the current time in seconds, a dot and the extension.
        MultipartBody.Part body = MultipartBody.Part.createFormData("img",
                "head" + System.currentTimeMillis() / 1000 + "." + ext,
                RequestBody.create(MediaType.parse("img"), file));
        showLoading();
        Http.getHttpService().upLoadImage(body, requestBodyMap)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String url) {
                        // Kept for saveHead, which runs only after L2 is accepted; the preview
                        // loads the uploaded url, not the local file.
                        headUrl = url;
                        ImageLoader.displayCircleImg(CompleteMaterialActivity.this, headUrl, ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
                    }

                    @Override
                    protected void onFail(int resultCode, String message) {
                        toast("头像上传失败");
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    private void saveHead() {
        // A TreeMap keeps the keys sorted for signForInspiry, which signs userid and headPic
        // before sign itself is added.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("userid", userId);
        params.put("headPic", headUrl);
        params.put("sign", CommonUtils.signForInspiry(params, "YOUR_SIGN_KEY"));
        showLoading();
        // Success and failure are both ignored; only onFinish moves the flow on.
        Http.getHttpService().UserInfo(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object data) {
                    }

                    @Override
                    protected void onFail(int resultCode, String message) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        // The avatar is optional: the profile is complete either way.
                        loadUserData();
                    }
                });
    }

    private void loadUserData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("sign", CommonUtils.signAfterMd5(map));
        showLoading();
        Http.getHttpService().getUseEditall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(UserData userData) {
                        // Deletes every stored UserData row before inserting, so the table holds
                        // only this account.
                        DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                        DbHelper.getInstance().getDaoSession().getUserDataDao().insert(userData);
                        Bundle bundle = new Bundle();
                        // Passes on the home data received at start under the key homeData.
                        bundle.putParcelable("homeData", menureserveResponse);
                        goActivity(MainActivity.class, bundle);
                        // Finishes so that back from MainActivity does not return to the form.
                        finish();
                    }

                    @Override
                    protected void onFail(int resultCode, String message) {
                        toast("获取个人资料失败");
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }
}
