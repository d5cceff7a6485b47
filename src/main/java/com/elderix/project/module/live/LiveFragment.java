/*
 * Builds the tab pager in initWidget and routes the reply about hosting rights to a screen or a
 * toast. initWidget fills titles and fragments side by side, gives the fragments to a
 * ViewPagerAdapter, links the TabLayout to the pager, and then rewrites each tab's text from
 * titles by index. The create button only sends a socket request; nothing more happens until
 * onReceiveZhuboStatus is called with the reply, which opens CreateRoomActivity or shows a toast.
 * The hot button opens NewLiveHotActivity directly.
 */
package com.elderix.project.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.elderix.bixin.R;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.RoomType;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.adapter.ViewPagerAdapter;
import com.elderix.tutuyue.mvpactivity.live.CreateRoomActivity;
import com.elderix.tutuyue.utils.SocketApi;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity's live tab: one page of all rooms, then one page per room type cached at start-up.
 * Opening a room of one's own first asks the server whether this user may host (A36).
 */
public class LiveFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index-aligned with titles: entry i of each list describes page i, so both lists must always
     * be appended together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_tab;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        tabLayout = root.findViewById(R.id.tab_live_type);
        viewPager = root.findViewById(R.id.vp_live_rooms);
        TextView tvHot = root.findViewById(R.id.tv_live_hot);
        TextView tvCreate = root.findViewById(R.id.tv_live_create);

        // The all-rooms page is added first with an empty type id, so a room type at position k in
        // roomTypes ends up on page k+1; with two cached types the pages are 0, 1 and 2.
        titles.add(getString(R.string.live_tab_all));
        fragments.add(LiveChildFragment.getInstance(""));
        // Loads whatever room types the local database holds right now; when none are stored, only
        // the all-rooms page appears.
        List<RoomType> roomTypes = DbHelper.getInstance().getDaoSession().getRoomTypeDao().loadAll();
        for (RoomType roomType : roomTypes) {
            titles.add(roomType.getGroup_key());
            fragments.add(LiveChildFragment.getInstance(String.valueOf(roomType.getType_id())));
        }

        // A limit equal to the page count keeps every page in memory; with three pages, up to
        // three on each side stay alive, so swiping never destroys a child fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        // Tabs are created from the adapter during this call, so the text loop below must run
        // after it; before this call there would be no tabs to name.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index that has no tab, so such a slot is skipped
            // instead of crashing.
            if (tab != null) {
                tab.setText(titles.get(i));
            }
        }

        tvHot.setOnClickListener(v -> ActivityUtils.startActivity(NewLiveHotActivity.class));
        // The answer arrives as A36 and MainActivity hands it to onReceiveZhuboStatus.
        tvCreate.setOnClickListener(v -> SocketApi.getZhuboSatus());
    }

    /**
     * Empty because every page is built eagerly in initWidget.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * Reply to getZhuboSatus: "200" lets this user open a room; any other code does not.
     */
    public void onReceiveZhuboStatus(SocketEvent event) {
        // A reply that is null, or that arrives after the fragment has left its activity, is
        // dropped, so it opens no screen and shows no toast.
        if (event == null || !isAdded()) {
            return;
        }
        // The constant comes first in equals, so a null status code takes the toast branch instead
        // of throwing.
        if ("200".equals(event.getStatusCode())) {
            ActivityUtils.startActivity(CreateRoomActivity.class);
        } else {
            ToastUtils.showShort(R.string.live_no_host_right);
        }
    }
}
