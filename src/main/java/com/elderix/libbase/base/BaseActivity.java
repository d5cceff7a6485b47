/*
 * Base screen for the app's activities. onCreate fills an ActivityConfig through
 * updateActivityConfig, inflates a shared shell with a toolbar and a content frame, puts the
 * getLayout view into that frame, binds views with ButterKnife, and can wrap the frame in a
 * StateView for loading, empty and retry states. It then calls initPresenter, initView and
 * initData in that order. The config also decides EventBus registration, which onCreate and
 * onDestroy pair up, and each instance is pushed to and popped from ActivityManager.
 */
package com.elderix.libbase.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.nukc.stateview.StateView;
import com.elderix.libbase.R;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.lifecycle.AndroidLifecycle;
import com.elderix.libbase.manage.ActivityManager;
import com.elderix.libbase.mvp.IView;
import com.elderix.libbase.rx.RxLifecycleCompositor;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SupportActivity implements IView {
    /**
     * Shell inflated from activity_base; the subclass layout goes inside its content frame.
     */
    protected View mRootView;
    protected Toolbar mToolbar;
    protected StateView mStateView;
    private FrameLayout flBaseContent;
    private Unbinder mUnbind;
    private TextView tvCenterTitle;
    private TextView tvRight;
    private ActivityConfig mConfig;
    /**
     * Made at construction, so bindUntilDestroy and bindUntilEvent work at any time, even before
     * onCreate.
     */
    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The config must be filled before the shell is built, since addContent reads isToolbar
        // and isStateView. updateActivityConfig runs even before super.onCreate, so overrides
        // should only set values and not touch views.
        mConfig = new ActivityConfig();
        updateActivityConfig(mConfig);
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().pushActivity(this);
        mRootView = View.inflate(this, R.layout.activity_base, null);
        addContent();
        setContentView(mRootView);
        // The isRegistered check skips a second register call for the same instance.
        if (mConfig.isOpenEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These hooks run after setContentView, so initView can use bound views and a presenter
        // made in initPresenter.
        initPresenter();
        initView();
        initData();
    }

    protected void updateActivityConfig(ActivityConfig config){}

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On each attach the status bar turns white with dark icons. The toolbar gets a top margin
        // equal to the status bar height, even when it is hidden.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.white));
        if (mToolbar != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(mToolbar);
        }
        BarUtils.setStatusBarLightMode(this, true);
    }

    private void addContent() {
        try {
            initToolbar();
            flBaseContent = mRootView.findViewById(R.id.fl_base_content);
            View.inflate(this, getLayout(), flBaseContent);
            mUnbind = ButterKnife.bind(this, mRootView);
            // The StateView wraps the view from getInjectStateView, which is the content frame by
            // default, so a subclass can override it to cover only part of its layout.
            if (mConfig.isStateView()) {
                mStateView = StateView.inject(getInjectStateView());
                mStateView.setOnRetryClickListener(this::onRetry);
            }
        } catch (Exception ignored) {
        }
    }

    protected ViewGroup getInjectStateView() {
        return flBaseContent;
    }

    private void initToolbar() {
        mToolbar = mRootView.findViewById(R.id.toolbar);
        // Both text views and the right-click listener are set before the isToolbar check, so
        // setCenterTitle and setToolbarRightText still work on a hidden toolbar.
        tvCenterTitle = mToolbar.findViewById(R.id.tv_toolbar_center_title);
        tvRight = mToolbar.findViewById(R.id.tv_toolbar_right);
        tvRight.setOnClickListener(view -> setToolbarRightTextClick());
        if (!mConfig.isToolbar()) {
            mToolbar.setVisibility(View.GONE);
            return;
        }
        // The home button shows the back icon and is handled in onOptionsItemSelected; the default
        // title is hidden so only the centred TextView shows one.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.icon_base_back));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    protected void onRetry() {

    }

    protected void setToolbarRightTextClick() {

    }

    protected void setCenterTitle(String centerTitle) {
        // Null or empty text is ignored, and the previous title stays.
        if (tvCenterTitle != null && !TextUtils.isEmpty(centerTitle)) {
            tvCenterTitle.setText(centerTitle);
        }
    }

    protected void setToolbarRightText(String rightText) {
        // The right text view becomes visible only once non-empty text is set.
        if (tvRight != null && !TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightText);
        }
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressedSupport();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // The four state methods do nothing when no StateView was injected.
        if (mStateView != null) {
            mStateView.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        if (mStateView != null) {
            mStateView.showEmpty();
        }
    }

    @Override
    public void showRetry() {
        if (mStateView != null) {
            mStateView.showRetry();
        }
    }

    @Override
    public void showContent() {
        if (mStateView != null) {
            mStateView.showContent();
        }
    }

    public final void bindDisposable(Disposable disposable) {
        // The disposable goes to the observer that RxLifecycleCompositor keeps for this lifecycle;
        // removeDisposable takes it out of that same observer.
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle()).
                addDisposable(disposable);
    }

    public final void removeDisposable(Disposable disposable) {
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle())
               .removeDisposable(disposable);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return provider.bindUntilEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters under the same config flag that was used to register.
        if (mConfig.isOpenEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // This is null when addContent did not reach ButterKnife.bind.
        if (mUnbind != null) {
            mUnbind.unbind();
        }
        ActivityManager.getInstance().popActivity(this);

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    protected abstract int getLayout();

    protected void initData() {
    }//数据初始化

    protected void initPresenter() {
    }

    protected abstract void initView();//控件初始化

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the simple class name at error level on each resume.
        LogUtils.e(getClass().getSimpleName());
    }
}
