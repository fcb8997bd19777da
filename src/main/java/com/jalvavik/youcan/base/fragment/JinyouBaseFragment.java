/*
 * Builds a fragment's view from the subclass layout id, binds annotated view fields with
 * ButterKnife on that view, then runs the afterCreate hook.
 */
package com.jalvavik.youcan.base.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class JinyouBaseFragment extends Fragment {
	
	protected View mRootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(getLayoutId(),container, false);
		// Binding precedes afterCreate so the hook can use bound fields; mRootView is set before
		// both.
		ButterKnife.bind(this, mRootView);
		afterCreate();
		return mRootView;
	}
	
	protected abstract int getLayoutId();
	protected abstract void afterCreate();
}
