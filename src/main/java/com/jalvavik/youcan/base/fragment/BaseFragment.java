/*
 * Inflates the layout from childLayoutId and binds its views once the view exists.
 */
package com.jalvavik.youcan.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 基类Fragment：onCreateView 加载 childLayoutId() 布局，onViewCreated 绑定 ButterKnife；
 * 子类先调用 super.onViewCreated 再使用绑定的控件。
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(childLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here rather than in onCreateView means the fields are filled by the time a
        // subclass continues after calling super.
        ButterKnife.bind(this, view);
    }

    protected abstract int childLayoutId();
}
