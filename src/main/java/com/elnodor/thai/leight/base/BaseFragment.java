/*
 * Base of the app's fragments: once the view is inflated from getLayoutResId(), it binds the
 * annotated views and registers with the default EventBus when the fragment's own class declares a
 * @Subscribe method. It then calls init, initView, initViews, initListener and initData in that
 * order. onDestroyView undoes the registration and the binding. The loading and error-tip helpers
 * hand off to the host, which has to be a BaseActivity.
 */
package com.elnodor.thai.leight.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Inflates the page's layout, binds its views, then runs the set-up hooks in order. A fragment
 * with @Subscribe methods is registered with EventBus while its view lives.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * activity and hostActivity hold the same host, and context and mContext hold the same attach
     * context; appContext is that context's application context.
     */
    protected Activity activity;
    protected Activity hostActivity;
    protected Context context;
    protected Context mContext;
    protected Context appContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.hostActivity = activity;
        this.context = context;
        this.mContext = context;
        this.appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutResId() returns getLayoutId()'s 0 by default, so a subclass has to override one
        // of them with a real layout; attachToRoot is false because the fragment manager adds the
        // view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // isRegistered guards against registering the same object twice, which EventBus rejects
        // with an exception.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The hooks run after binding and registration, so each one can use the views and receive
        // events; all of them are empty by default.
        init();
        initView();
        initViews();
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering and unbinding happen before super, while the fragment still refers to the
        // old view.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    private boolean hasSubscriber() {
        // getDeclaredMethods sees only the runtime class's own methods, so a @Subscribe method
        // that exists only in a superclass does not cause registration.
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return getLayoutId();
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void showTip(String message) {
        ToastUtils.showShort(message);
    }

    public void showTip(View view, String message) {
        // Shows the message as the same short toast as showTip(String), whatever view is passed.
        showTip(message);
    }

    /**
     * These three helpers cast the host to BaseActivity, so on any other activity they throw
     * ClassCastException. They also need the fragment to be attached, because activity is set in
     * onAttach.
     */
    public void showErrorTip(View view, String message) {
        ((BaseActivity) activity).showErrorTip(view, message);
    }

    public void showLoading(String message) {
        ((BaseActivity) activity).showLoading(message);
    }

    public void hideLoading() {
        ((BaseActivity) activity).hideLoading();
    }
}
