/*
 * Edits a user's signature text and returns it to the caller. initView fills the editor from the
 * "signature" extra, showing a hint when that value is empty. Tapping the toolbar's right text
 * rejects blank input with a toast. Otherwise it returns the trimmed text, passed through
 * CommonUtils.replaceText, with result code 4 and closes the screen.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.CommonUtils;

public class EditSignatureActivity extends BaseActivity {

    @BindView(R.id.edit_sign)
    EditText mEtSign;

    @Override
    protected void initView() {
        setCenterTitle("个性签名");
        setToolbarRightText("保存");
        getRightTextView().setTextColor(ColorUtils.getColor(R.color.color_1D9AFF));
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, neither text nor this hint is set here, and the editor keeps
        // whatever the layout defines.
        if (bundle != null) {
            String signature = bundle.getString("signature","");
            if (TextUtils.isEmpty(signature)){
                mEtSign.setHint("请输入个性签名");
            }else {
                mEtSign.setText(signature);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_sign;
    }

    @Override
    protected void setToolbarRightTextClick() {
        // Input made only of whitespace trims to "" and is rejected: for example, "   " shows the
        // toast, no result is set and the screen stays open.
        if (TextUtils.isEmpty(mEtSign.getText().toString().trim())) {
            ToastUtils.showShort("个性签名不能为空！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("signature",CommonUtils.replaceText(mEtSign.getText().toString().trim()));
        // The caller must check for result code 4 and read the "signature" extra, the same key
        // this screen reads on entry.
        setResult(4,intent);
        finish();
    }

}
