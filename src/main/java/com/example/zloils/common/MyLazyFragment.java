/*
 * Inflates getLayoutId() in onCreateView but defers initView and initData until the fragment is
 * both resumed and visible. onResume and setUserVisibleHint each try lazyLoad, so whichever comes
 * last triggers it. mLoaded limits this to once per view, and onDestroyView clears it so a
 * recreated view loads again.
 */
package com.example.zloils.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ivying.base.BaseActivity;

/**
 * 懒加载的Fragment基类：第一次显示时才执行 initView 和 initData
 */
public abstract class MyLazyFragment extends Fragment {

    protected BaseActivity mActivity;
    private View mRootView;
    private boolean mLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is a BaseActivity; any other host throws ClassCastException
        // here.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before the view exists; waiting for resume keeps initView from running
        // before onCreateView.
        if (isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!mLoaded && getUserVisibleHint()) {
            // Set before initView and initData, so a hint arriving during them cannot start a
            // second load.
            mLoaded = true;
            initView();
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 重新创建布局后需要重新加载
        mLoaded = false;
    }

    /**
     * 先在本Fragment的布局中查找，再到所在的Activity中查找
     */
    protected View findActivityViewById(int id) {
        // mRootView is null before onCreateView, and the lookup then goes straight to the
        // activity.
        View view = mRootView == null ? null : mRootView.findViewById(id);
        return view != null ? view : mActivity.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract void initView();

    protected abstract void initData();
}
