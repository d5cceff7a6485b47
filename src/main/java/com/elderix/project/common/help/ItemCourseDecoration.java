/*
 * Spaces grid items in a two-column pattern. Single-span items get a 16dp top gap, with 16dp on
 * the outer side and 8dp on the inner side, while multi-span items get the base class's zero
 * offsets.
 */
package com.elderix.project.common.help;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class ItemCourseDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any other layout manager leaves outRect as passed in; the cast below is valid only under
        // a grid, whose children carry GridLayoutManager.LayoutParams.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Items that span several columns fall back to the base class, which sets every offset
            // to zero.
            if (lp.getSpanSize() != 1) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            outRect.top = SizeUtils.dp2px(16);
            // An even span index is the left column: index 0 gets left 16 and right 8, index 1
            // gets left 8 and right 16, so the inner gap of 8+8 equals each 16dp edge. The bottom
            // offset is never set.
            if (lp.getSpanIndex() % 2 == 0) {
                outRect.left = SizeUtils.dp2px(16);
                outRect.right = SizeUtils.dp2px(8);
            } else {
                outRect.left = SizeUtils.dp2px(8);
                outRect.right = SizeUtils.dp2px(16);
            }
        }
    }
}
