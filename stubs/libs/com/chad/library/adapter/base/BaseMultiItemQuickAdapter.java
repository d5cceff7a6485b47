// Stand-in for BaseRecyclerViewAdapterHelper 2.x: an adapter whose items report their own view type.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Lacks the library's addItemType, so each type inflates one layout.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (getMultiTypeDelegate() != null) {
            return super.getDefItemViewType(position);
        }
        T item = mData.get(position);
        return item != null ? item.getItemType() : 0;
    }
}
