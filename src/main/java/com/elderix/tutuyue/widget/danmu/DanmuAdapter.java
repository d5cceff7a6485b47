/*
 * Builds the view for each barrage message for XAdapter. It reuses the given view when that is
 * already a BarrageItem, otherwise creates one with the stored context, then binds the message to
 * it.
 */
package com.elderix.tutuyue.widget.danmu;

import android.content.Context;
import android.view.View;

import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.widget.giftanim.BarrageItem;
import com.orzangleli.xdanmuku.XAdapter;

/**
 * Shows each lobby message that runs across the screen as a BarrageItem.
 */
public class DanmuAdapter extends XAdapter<MsgBean> {
    private final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(MsgBean model, View convertView) {
        BarrageItem item = convertView instanceof BarrageItem ? (BarrageItem) convertView : new BarrageItem(context);
        item.setData(model);
        return item;
    }
}
