/*
 * Lets the user set two fees, one for private messages and one for voice calls, and sends each as
 * its own chat-fee command over the socket. initView prefills the message fee from a PrivacBean
 * passed in the intent and the voice fee from the local UserData row. Save converts both fields
 * through setPrice, which also keeps the truncated values in price and voicePrice. When the reply
 * reaches recSetChatFeeRsponse, a 200 status posts the message fee on EventBus and writes the
 * voice fee into UserData.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.PrivacBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.EditPrice;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.ChatFeeCmd;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SpUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;

import org.greenrobot.eventbus.EventBus;

public class EditTalkPriceActivity extends BaseActivity {
    @BindView(R.id.feed_title)
    ActivityTitle title;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.edit_price_voice)
    EditText mEtPriceVoice;
    /**
     * Read in initView and updated after a successful reply.
     */
    private UserData userData;
    PrivacBean privacBean;
    /**
     * The fees last sent, as whole numbers in text, for use when the reply arrives.
     */
    private String price;
    private String voicePrice;
    @Override
    protected int getLayoutId() {
        return R.layout.edit_talk_price_activity;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        title.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        // unique() expects at most one UserData row.
        userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        Intent intent = getIntent();
        if (intent!=null) {
            Bundle bundle = intent.getExtras();
            if (bundle!=null)
                privacBean = (PrivacBean)bundle.getSerializable("privacBean");
            // Both fields are filled only when a bean was passed, and the voice fee then comes
            // from userData, not from the bean.
            if (privacBean!=null) {
                editPrice.setText(privacBean.getUser_message_money());
                mEtPriceVoice.setText(userData.getPrice_sound_call());
            }

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        title.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // An empty field is sent as fee 0. Non-numeric text makes setPrice throw
                    // before either command goes out, and the catch shows a failure toast, so nothing is sent.
                    if (TextUtils.isEmpty(editPrice.getText())&&TextUtils.isEmpty(mEtPriceVoice.getText())){
                        setPrice("0","0");
                    }else if (TextUtils.isEmpty(editPrice.getText())){
                        setPrice("0",mEtPriceVoice.getText().toString());
                    }else if (TextUtils.isEmpty(mEtPriceVoice.getText())){
                        setPrice(editPrice.getText().toString(),"0");
                    }else {
                        setPrice(editPrice.getText().toString(),mEtPriceVoice.getText().toString());
                    }
                }catch (Exception e){
                    toast("设置失败");
                }
            }
        });

    }
    private void setPrice(String price,String voicePrice){
        // The int cast truncates toward zero, so "12.9" is sent as "12" and "-3.5" as "-3".
        double tempPrice = Double.valueOf(price);
        double tempVoicePrice = Double.valueOf(voicePrice);
        this.price = (int)tempPrice+"";
        this.voicePrice = (int)tempVoicePrice+"";
        // fee type "1": private message, "2": voice call
        SocketApi.setChatFee(new ChatFeeCmd(SpUtils.getString("user_ID",""),
                (int)tempPrice+"","1"));
        SocketApi.setChatFee(new ChatFeeCmd(SpUtils.getString("user_ID",""),
                (int)tempVoicePrice+"","2"));
        // The indicator is hidden in recSetChatFeeRsponse.
        showLoading();
    }
    @Override
    protected void recSetChatFeeRsponse(SocketEvent event) {
        super.recSetChatFeeRsponse(event);
        hideLoading();
        // Only status "200" counts as success.
        if (event.getStatusCode().equals("200")){
            toast("设置成功");
            // Posts the message fee as sent, after truncation; the voice fee is kept only in the
            // local UserData row.
            EventBus.getDefault().post(new EditPrice(""+price));
            try {
                userData.setPrice_sound_call(voicePrice);
                DbHelper.getInstance().getDaoSession().getUserDataDao().update(userData);
            }catch (Exception e){

            }
        }else {
            toast("设置失败");
        }
    }
}
