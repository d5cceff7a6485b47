// Stand-in for Fragmentation's SupportFragment: an androidx Fragment with onLazyInitView on first visibility.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Only the lazy start is kept: onLazyInitView runs once, when the fragment is first resumed, shown
 * and visible under a visible parent; Fragmentation's start and pop navigation is absent here.
 */
public class SupportFragment extends Fragment {

    private boolean mLazyInited;
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchLazyInit();
        }
    }

    private void dispatchLazyInit() {
        if (mLazyInited || !isResumed() || isHidden() || !getUserVisibleHint()) {
            return;
        }
        Fragment parent = getParentFragment();
        if (parent != null && (parent.isHidden() || !parent.getUserVisibleHint())) {
            return;
        }
        mLazyInited = true;
        onLazyInitView(mSavedInstanceState);
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }
}
