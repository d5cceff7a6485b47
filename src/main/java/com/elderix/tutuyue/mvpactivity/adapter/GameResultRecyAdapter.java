/*
 * Binds one row per player of a game result: a win or loss badge, a description built from the
 * player's state codes, the avatar and name, an ID line, and five face images. The round-level
 * GameResult given to the constructor supplies the multiplier that only winning rows show. Face
 * images come from TCChatMsgListAdapter.getShaiziDrawable, keyed by each value as a string.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.socket.GameResult;
import com.elderix.tutuyue.mvpactivity.live.adapter.TCChatMsgListAdapter;
import com.elderix.tutuyue.widget.CircleImageView;

import java.util.List;

/**
 * 游戏结果记录
 */
public class GameResultRecyAdapter extends BaseQuickAdapter<GameResult.DaGameAllBean, BaseViewHolder> {

    /**
     * Round-level result; only its multiplier is read, when building a winning row's text.
     */
    GameResult gameResult;

    public GameResultRecyAdapter(List<GameResult.DaGameAllBean> data,GameResult gameResult) {
        super(R.layout.game_result_adapter, data);
        this.gameResult = gameResult;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameResult.DaGameAllBean item) {
        // Each label stays empty unless its code matches, and each ends in two spaces so they can
        // be joined; e.g. pi 2, ok 1, kai 1 gives the second pi label, then the first ok label,
        // then the kai label.
        String state_pi = "";
        String state_ok = "";
        String state_kai = "";

        if (item.getState_pi() == 1){
            state_pi = "劈  ";
        }else if (item.getState_pi() == 2){
            state_pi = "反劈  ";
        }

        if (item.getState_ok() == 1){
            state_ok = "受  ";
        }else if (item.getState_ok() == 2){
            state_ok = "认输  ";
        }

        if (item.getState_kai() == 1){
            state_kai = "开  ";
        }

        // getJieguo must not be null; a result matching neither literal hides the badge but still
        // shows the labels.
        if (item.getJieguo().equals("胜利")){
            helper.setVisible(R.id.img_state,true);
            helper.setImageResource(R.id.img_state,R.drawable.win);
            // A multiplier of 3 puts "3倍  " before the labels; 0 means no prefix.
            if (gameResult.getChenng_beishu() != 0){
                helper.setText(R.id.tv_desc,gameResult.getChenng_beishu()+"倍  "+state_pi+state_ok+state_kai);
            }else {
                helper.setText(R.id.tv_desc,state_pi+state_ok+state_kai);
            }

        }else if(item.getJieguo().equals("失败")){
            helper.setVisible(R.id.img_state,true);
            helper.setImageResource(R.id.img_state,R.drawable.faile);
            helper.setText(R.id.tv_desc,state_pi+state_ok+state_kai);
        }else {
            helper.setVisible(R.id.img_state,false);
            helper.setText(R.id.tv_desc,state_pi+state_ok+state_kai);
        }

        CircleImageView img_head = helper.getView(R.id.img_head);
        ImageLoader.displayImg(mContext,item.getUser_pic(),img_head);
        helper.setText(R.id.tv_name,item.getUsername());
        TextView tv_id = helper.getView(R.id.tv_id);
        // An empty or "0" login id falls back to the numeric user id with no icon; otherwise the
        // login id shows with an icon on its left, and both branches set the drawables so recycled
        // rows don't keep them.
        if (TextUtils.isEmpty(item.getUserloginid()) || "0".equals(item.getUserloginid())) {
            helper.setText(R.id.tv_id, "ID:" + item.getUserid());
            tv_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_lianghao);
            tv_id.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_id.setCompoundDrawablePadding(3);
            tv_id.setText(item.getUserloginid());
        }
        helper.setImageResource(R.id.img1, TCChatMsgListAdapter.getShaiziDrawable(""+item.getOne()));
        helper.setImageResource(R.id.img2, TCChatMsgListAdapter.getShaiziDrawable(""+item.getTwo()));
        helper.setImageResource(R.id.img3, TCChatMsgListAdapter.getShaiziDrawable(""+item.getThree()));
        helper.setImageResource(R.id.img4, TCChatMsgListAdapter.getShaiziDrawable(""+item.getFour()));
        helper.setImageResource(R.id.img5, TCChatMsgListAdapter.getShaiziDrawable(""+item.getFive()));
    }
}
