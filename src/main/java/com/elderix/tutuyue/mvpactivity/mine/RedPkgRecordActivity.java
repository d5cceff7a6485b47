/*
 * Red packet record screen with two tabs: tv_1 shows the received-packets fragment and tv_2 the
 * sent-packets fragment. initView selects the first tab and shows its fragment. onClickViewed
 * moves the tab highlight, ignores a tap on the tab already shown, and creates each fragment on
 * first use before passing it to showFragment. index (1 or 2) and mCurrentFragmentIndex (0 or 1)
 * both track the visible tab and are always updated together.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;

/**
 * desc: 红包记录
 */

public class RedPkgRecordActivity extends BaseActivity {

    @BindView(R.id.tv_1)
    TextView mTextView1;

    @BindView(R.id.tv_2)
    TextView mTextView2;
    /**
     * Current tab, 1 for received and 2 for sent; it starts at 1 to match what initView shows.
     */
    private int index = 1;

    private SendRedPkgFragment mSendRedPkgFragment;
    private ReceviceRedPkgFragment mReceviceRedPkgFragment;

    private int mCurrentFragmentIndex = 0;

    @Override
    protected void initView() {
        mTextView1.setSelected(true);
        mTextView2.setSelected(false);

        mReceviceRedPkgFragment = new ReceviceRedPkgFragment();
        // The last argument is true only for a fragment created just before the call.
        showFragment(mReceviceRedPkgFragment, mCurrentFragmentIndex, true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_pkg_record;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                // The highlight is set before the early return, so tapping the active tab still
                // leaves it selected.
                mTextView1.setSelected(true);
                mTextView2.setSelected(false);
                if (index == 1) {
                    return;
                }
                index = 1;
                mCurrentFragmentIndex = 0;
                if (mReceviceRedPkgFragment == null) {
                    mReceviceRedPkgFragment = new ReceviceRedPkgFragment();
                    showFragment(mReceviceRedPkgFragment, mCurrentFragmentIndex,true);
                } else {
                    showFragment(mReceviceRedPkgFragment, mCurrentFragmentIndex, false);
                }
                break;

            case R.id.tv_2:
                mTextView1.setSelected(false);
                mTextView2.setSelected(true);
                if (index == 2) {
                    return;
                }
                index = 2;
                mCurrentFragmentIndex = 1;
                // The sent fragment is built only on the first tap of tv_2 and reused on later
                // taps.
                if (mSendRedPkgFragment == null) {
                    mSendRedPkgFragment = new SendRedPkgFragment();
                    showFragment(mSendRedPkgFragment, mCurrentFragmentIndex , true);
                } else {
                    showFragment(mSendRedPkgFragment, mCurrentFragmentIndex , false);
                }
                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
