/*
 * Callback receiving the sticker item tapped in the sticker pager.
 */
package com.elderix.tutuyue.widget.emoij;

import com.elderix.tutuyue.bean.TalkFaceBean;

public interface IEmoticonSelectedListener {

    void onStickerSelected(TalkFaceBean.GiftValueBean categoryName);
}
