/*
 * Feeds a GridView one page of stickers: at most STICKER_PER_PAGE items from a category's
 * gift_value list, starting at a fixed offset, with each image loaded through ImageLoader. A null
 * category shows as an empty grid, and views are reused through a holder kept in each view's tag.
 */
package com.elderix.tutuyue.widget.emoij;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.bean.TalkFaceBean;

public class StickerAdapter extends BaseAdapter {

    private Context context;

    private TalkFaceBean category;

    /**
     * Absolute index in gift_value of this page's first item, i.e. page number times
     * STICKER_PER_PAGE.
     */
    private int startIndex;


    public StickerAdapter(Context context, TalkFaceBean category, int startIndex) {
        this.context = context;
        this.category = category;
        this.startIndex = startIndex;
    }


    @Override
    public int getCount() {
        // the placeholder page has no category
        if (category == null) {
            return 0;
        }
        // Remaining items capped at a page, e.g. 23 items from offset 20 give min(3, 10) = 3.
        return Math.min(category.getGift_value().size() - startIndex, EmoticonView.STICKER_PER_PAGE);
    }

    @Override
    public Object getItem(int position) {
        return category.getGift_value().get(position + startIndex);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's absolute index in the category, not its grid position.
        return position + startIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerAdapter.StickerViewHolder holder;
        // A new view stores its child lookups in a holder on the tag; a recycled view takes them
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.nim_sticker_picker_view, null);
            holder = new StickerAdapter.StickerViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.sticker_thumb_image);
            holder.descLabel = (TextView) convertView.findViewById(R.id.sticker_desc_label);
            convertView.setTag(holder);
        } else {
            holder = (StickerAdapter.StickerViewHolder) convertView.getTag();
        }
        int index = position + startIndex;
        // An out-of-range index or a null item returns the view without binding, so it keeps
        // whatever it showed before.
        if (index >= category.getGift_value().size()) {
            return convertView;
        }

        TalkFaceBean.GiftValueBean stickerInfo = category.getGift_value().get(index);
        if (stickerInfo == null) {
            return convertView;
        }

        // The item's group_values value is the image source, and the same failure drawable is
        // passed in both drawable slots.
        ImageLoader.displayImg(context, stickerInfo.getGroup_values(), holder.imageView, R.drawable.nim_default_img_failed, R.drawable.nim_default_img_failed);

        // The description label is hidden on every bound view, so only the image shows.
        holder.descLabel.setVisibility(View.GONE);

        return convertView;
    }

    class StickerViewHolder {
        public ImageView imageView;
        public TextView descLabel;
    }
}
