/*
 * Lets the user edit a nickname. The field starts with the "nick" extra, or shows a hint when that
 * extra is empty. The title's extra button rejects blank input. Otherwise it puts the trimmed
 * text, passed through CommonUtils.replaceText, under "nick", returns it with result code 3 and
 * closes the screen.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;

public class EditNickActivity extends BaseActivity {

    @BindView(R.id.edit_title)
    ActivityTitle mTitle;
    @BindView(R.id.edit_nick)
    EditText mEtNick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces is treated as empty and keeps the screen open.
                if (TextUtils.isEmpty(mEtNick.getText().toString().trim())) {
                    toast("昵称不能为空！");
                } else {
                    String nickName = mEtNick.getText().toString().trim();
                    Intent i = new Intent();
                    i.putExtra("nick", CommonUtils.replaceText(nickName));
                    // The caller must check for result code 3 to read the "nick" extra.
                    setResult(3, i);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        mTitle.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        Bundle extras = getIntent().getExtras();
        // Without any extras the field is left untouched: no text and no hint are set.
        if (extras != null) {
            String nick = extras.getString("nick", "");
            if (TextUtils.isEmpty(nick)) {
                mEtNick.setHint("请输入昵称");
            } else {
                mEtNick.setText(nick);
            }
        }
    }

}
