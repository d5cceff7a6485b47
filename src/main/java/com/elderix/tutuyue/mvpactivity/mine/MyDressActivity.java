/*
 * Hosts a two-tab pager whose tabs show a head-frame fragment and a car fragment, and relays
 * socket events to them. initView builds the adapter, keeps a field for each fragment and links
 * the TabLayout to the pager. Each socket callback first runs the BaseActivity handling, then
 * forwards the event to the fragment that owns that item type: car events go to the car fragment,
 * frame events to the head-frame fragment.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;

public class MyDressActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Tab titles; their count sets getCount, and index 0 is the head-frame tab while index 1 is
     * the car tab, matching getItem and instantiateItem.
     */
    private String[] titles = {"头像框", "座驾"};
    /**
     * 头像框
     */
    private MyHeadFrameFragment myHeadFrame;
    /**
     * 座驾
     */
    private MyCarFragment myCarFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dress;
    }

    /**
     * No presenter is used here; the activity only builds the pager and routes events.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The fields start as new instances; instantiateItem swaps in the instances the pager
        // really shows (restored ones after a re-creation), so socket callbacks reach them.
        myHeadFrame = (MyHeadFrameFragment) MyHeadFrameFragment.getInstance();
        myCarFragment = (MyCarFragment) MyCarFragment.getInstance();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the car fragment; with two titles only
                // positions 0 and 1 ever occur.
                if (position != 0) {
                    return myCarFragment;
                }
                return myHeadFrame;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pager may hand back fragments restored by the fragment manager, so the fields
                // follow the instances it actually shows.
                Object item = super.instantiateItem(container, position);
                if (position != 0) {
                    myCarFragment = (MyCarFragment) item;
                } else {
                    myHeadFrame = (MyHeadFrameFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes the same array that sets getCount, so every requested position has a
                // title.
                return titles[position];
            }
        });
        // Tab labels come from getPageTitle, and selecting a tab and swiping a page stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Forwards only after the base handling; the null check covers an event arriving before
     * initView has set the field.
     */
    @Override
    public void receviceAllCar(SocketEvent event) {
        super.receviceAllCar(event);
        if (myCarFragment != null) {
            myCarFragment.receviceAllCar(event);
        }
    }


    /**
     * Head-frame events (all, current, update, delete) go to myHeadFrame, while car events go to
     * myCarFragment, each behind the same null guard.
     */
    @Override
    public void receviceAllHeadFrame(SocketEvent event) {
        super.receviceAllHeadFrame(event);
        if (myHeadFrame != null) {
            myHeadFrame.receviceAllHeadFrame(event);
        }
    }

    @Override
    public void receviceCurrentFrame(SocketEvent event) {
        super.receviceCurrentFrame(event);
        if (myHeadFrame != null) {
            myHeadFrame.receviceCurrentFrame(event);
        }
    }

    @Override
    public void receviceUpdateFrame(SocketEvent event) {
        super.receviceUpdateFrame(event);
        if (myHeadFrame != null) {
            myHeadFrame.receviceUpdateFrame(event);
        }
    }

    @Override
    public void receviceDeleteFrame(SocketEvent event) {
        super.receviceDeleteFrame(event);
        if (myHeadFrame != null) {
            myHeadFrame.receviceDeleteFrame(event);
        }
    }

    @Override
    public void receviceDeleteCar(SocketEvent event) {
        super.receviceDeleteCar(event);
        if (myCarFragment != null) {
            myCarFragment.receviceDeleteCar(event);
        }
    }

    @Override
    public void receviceUpdateCar(SocketEvent event) {
        super.receviceUpdateCar(event);
        if (myCarFragment != null) {
            myCarFragment.receviceUpdateCar(event);
        }
    }

    @Override
    public void receviceCurrentCar(SocketEvent event) {
        super.receviceCurrentCar(event);
        if (myCarFragment != null) {
            myCarFragment.receviceCurrentCar(event);
        }
    }
}
