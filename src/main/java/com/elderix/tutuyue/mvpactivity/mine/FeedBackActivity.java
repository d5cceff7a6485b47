/*
 * Collects feedback text and a contact from two fields and posts them, signed, when the toolbar's
 * right text is tapped; a separate tap target opens a chat. Validation stops the submit with a
 * toast before any request is made. Success closes the screen, and failure keeps the input so the
 * user can send again.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.edit_content)
    EditText mEtContent;
    @BindView(R.id.edit_account)
    EditText mEtAccount;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setCenterTitle("意见反馈");
        setToolbarRightText("提交");
        // Colours the submit label so it reads as an action.
        getRightTextView().setTextColor(ColorUtils.getColor(R.color.color_1D9AFF));
    }


    /**
     * Both fields are checked after trimming, content first, so whitespace-only input counts as
     * empty and only the first missing field is reported.
     */
    @Override
    protected void setToolbarRightTextClick() {
        if (TextUtils.isEmpty(getEditContent())){
            ToastUtils.showShort("反馈内容不能为空！");
            return;
        }
        if (TextUtils.isEmpty(getEditAccount())){
            ToastUtils.showShort("联系方式不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", SpUtils.getString("user_ID",""));
        map.put("problem", getEditContent());
        map.put("contact", getEditAccount());
        // The signature covers userid, problem and contact and is computed before it is put into
        // the map.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.post("http://api.example:8001/Api/Feedback.aspx")
                .params(map)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new ProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.showShort("提交成功，感谢您的反馈！");
                        // The screen closes only after the server accepts the feedback.
                        finish();
                    }

                    @Override
                    public void onError(HttpException e) {
                        // On failure the screen stays open with the typed text intact, so a retry
                        // is one more tap.
                        ToastUtils.showShort("提交失败，请稍后重试");
                    }
                });

    }

    /**
     * Trimmed, so leading and trailing spaces are neither validated nor sent.
     */
    private String getEditContent(){
        return mEtContent.getText().toString().trim();
    }

    private String getEditAccount(){
        return mEtAccount.getText().toString().trim();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
    }

    /**
     * Opens a one-to-one message screen with a fixed peer id, display name and avatar image link.
     */
    @OnClick(R.id.tv_chat)
    public void onClickViewed(View v){
        CommonUtils.goSingleMessage(this, "10000", "客服", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574503023602&di=469ac913e61861a389e1c5ec06d8bbb4&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F03%2F48%2F03%2F5badeda127840_610.jpg");

    }
}
