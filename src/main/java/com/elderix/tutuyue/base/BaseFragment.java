/*
 * Base for fragments: it builds the view, binds ButterKnife, and forwards loading and navigation
 * calls to the host activity. onCreateView takes the subclass's ready-made view or inflates
 * getLayoutId, binds the views, then calls initWidget and lazyLoad. lazyLoad runs again each time
 * the fragment is marked visible. The host is kept only while attached and only if it is a
 * BaseActivity.
 */
package com.elderix.tutuyue.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elderix.tutuyue.widget.ScreenSwitch;

/**
 * 类的作用: Base fragment
 */
public abstract class BaseFragment extends Fragment {


    /**
     * Set when onCreateView binds a view and released in onDestroy; it stays null if no view was
     * created.
     */
    private Unbinder mUnBinder;

    /**
     * 获取contentView
     *
     * @return view
     */
    protected abstract View getContentView();

    /**
     * Receives the view onCreateView produced, which is null when neither getContentView nor
     * getLayoutId supplies one.
     */
    protected abstract void initWidget(View root);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity)
            mActivity = (BaseActivity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View cV = getContentView();
        // A view from getContentView wins; getLayoutId is used only when that view is null, and a
        // layout id of 0 means there is nothing to inflate.
        if (cV == null && (getLayoutId() != 0)) {
            cV = inflater.inflate(getLayoutId(), container, false);
        }
        if (cV != null) {
            mUnBinder = ButterKnife.bind(this, cV);
        }
        initWidget(cV);
        // lazyLoad runs here and again from onVisible, so it can run several times for one view
        // and must tolerate repeats.
        lazyLoad();
        return cV;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * 是否可见
     **/

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible mirrors the hint, and onVisible or onInvisible is called on every call,
        // including repeated calls with the same value.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {}

    /**
     * Called from onCreateView and from onVisible.
     */
    protected abstract void lazyLoad();

    /**
     * Loading calls are forwarded only while mActivity is set, so after onDetach, or under a host
     * that is not a BaseActivity, they are skipped.
     */
    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    public void showLoading(String txt) {
        if (mActivity != null) {
            mActivity.showLoading(txt);
        }

    }

    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }

    }

    protected abstract int getLayoutId();


    @Override
    public void onDetach() {
        // Cleared before the superclass detaches, so navigation calls made afterwards pass null to
        // ScreenSwitch.
        mActivity = null;
        super.onDetach();
    }

    protected BaseActivity mActivity;

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void goActivityForResult(Class<?> clazz, int requestCode) {
        ScreenSwitch.switchActivity(mActivity, clazz, null, requestCode);
    }

    public void goActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        ScreenSwitch.switchActivity(mActivity, clazz, bundle, requestCode);
    }

    public void goActivity(Class<?> clazz, Bundle bundle) {
        // Plain navigation reuses the for-result path with request code 0, and goActivity(Class)
        // also passes a null bundle.
        goActivityForResult(clazz, bundle,0);
    }

    public void goActivity(Class<?> clazz) {
        goActivity(clazz,null);
    }
}
