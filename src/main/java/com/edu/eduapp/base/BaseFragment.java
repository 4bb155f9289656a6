/*
 * Base fragment that inflates setLayout without attaching it, binds the views to the fragment, and
 * runs initView and then initData before returning the view. The binding lasts only as long as the
 * view: onDestroyView unbinds it, and a recreated view is bound again in onCreateView.
 */
package com.edu.eduapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A ButterKnife fragment: inflate setLayout(), ButterKnife.bind, initView(view), then initData. */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int setLayout();

    protected abstract void initView(View view);

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // false, because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(setLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // An optional hook, empty by default, that runs once the views are bound and set up.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling unbinder stops unbind from running twice; a second unbind throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
