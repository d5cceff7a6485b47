/*
 * Base fragment that follows the activity base. onCreate fills a FragmentConfig through
 * updateConfig and registers with EventBus when asked. onCreateView inflates getLayout, can wrap
 * it in a StateView, binds views with ButterKnife and calls initPresenter. onActivityCreated then
 * calls initView, and onDestroy undoes the EventBus registration and the view binding.
 */
package com.elderix.libbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.libbase.lifecycle.AndroidLifecycle;
import com.elderix.libbase.mvp.IView;
import com.elderix.libbase.rx.RxLifecycleCompositor;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends SupportFragment implements IView {
    private Unbinder mUnbind;
    /**
     * Created in onCreateView, or lazily by the bind methods if they are called first.
     */
    private LifecycleProvider<Lifecycle.Event> provider;
    private StateView mStateView;
    private FragmentConfig mConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled after super.onCreate; onCreateView reads it, and the fragment lifecycle runs that
        // only after onCreate.
        mConfig = new FragmentConfig();
        updateConfig(mConfig);
        if (mConfig.isOpenEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void updateConfig(FragmentConfig config){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each time the view is created, a new provider replaces any earlier one.
        provider = AndroidLifecycle.createLifecycleProvider(this);
        // A zero layout id fails at once with a RuntimeException, before inflate is tried.
        if (getLayout() == 0) throw new RuntimeException("layout can not be 0...");
        // attachToRoot is false because the fragment system adds the returned view to the
        // container.
        View view = inflater.inflate(getLayout(), container, false);
        if (mConfig.isStateView()) {
            // Unlike the activity, the StateView here wraps the whole root view.
            mStateView = StateView.inject(view);
            mStateView.setOnRetryClickListener(this::onRetry);
        }
        mUnbind = ButterKnife.bind(this, view);
        initPresenter();
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bound views and the presenter are ready.
        initView();
    }

    protected abstract int getLayout();

    protected void initPresenter() {
    }

    protected void onRetry() {

    }

    protected abstract void initView();

    @Override
    public void showLoading() {
        // These do nothing when isStateView is off.
        if (mStateView != null) {
            mStateView.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (mStateView != null) {
            mStateView.showContent();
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

    public final void bindDisposable(Disposable disposable) {
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle())
                .addDisposable(disposable);
    }

    public final void removeDisposable(Disposable disposable) {
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle())
                .removeDisposable(disposable);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Covers calls made before onCreateView.
        if (provider == null) {
            provider = AndroidLifecycle.createLifecycleProvider(this);
        }
        return provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        if (provider == null) {
            provider = AndroidLifecycle.createLifecycleProvider(this);
        }
        return provider.bindUntilEvent(event);

    }

    @Override
    public void onDestroy() {
        if (mConfig.isOpenEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Views stay bound until the fragment itself is destroyed, not when only its view is.
        super.onDestroy();
        if (mUnbind != null) {
            mUnbind.unbind();
        }
    }
}
