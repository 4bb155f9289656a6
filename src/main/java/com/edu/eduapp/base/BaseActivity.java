/*
 * Base screen that inflates the subclass's layout, binds its annotated views and then hands
 * control to initView. It also offers toast and prompt-dialog helpers. The DialogUtil is created
 * before the layout is set, so initView can already use the dialog helpers. onDestroy unbinds the
 * views before calling the superclass.
 */
package com.edu.eduapp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.edu.eduapp.dialog.DialogUtil;
import com.edu.eduapp.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A ButterKnife screen: setContentView(setLayout()), ButterKnife.bind, then initView. */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private DialogUtil dialogUtil;

    protected abstract int setLayout();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first so that initView and anything it calls may show the prompt dialog.
        dialogUtil = new DialogUtil(getSupportFragmentManager());
        setContentView(setLayout());
        // Must follow setContentView, since binding looks up views in the layout just set.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showPromptDialog() {
        dialogUtil.showPromptDialog();
    }

    /** Safe at any time, also after onSaveInstanceState or onDestroy. */
    public void dismissPromptDialog() {
        dialogUtil.dismissPromptDialog();
    }

    @Override
    protected void onDestroy() {
        // Nulling unbinder stops unbind from running twice; a second unbind throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
