/*
 * Marker list row with no data that only reports item type 12.
 */
package com.elderix.project.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListBottomData implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 12;
    }
}
