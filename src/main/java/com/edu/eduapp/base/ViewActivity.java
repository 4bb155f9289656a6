/*
 * Base screen for view-binding layouts. Subclasses assign bind in setLayout through setBind and
 * build the UI in initView. Boolean hooks choose extras: a CoreManager when isBindService or
 * isConfigRequired returns true, and EventBus registration just before initView, which onDestroy
 * undoes. The hooks are read during onCreate, so their answers must not depend on state set later.
 */
package com.edu.eduapp.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.edu.eduapp.dialog.DialogUtil;
import com.edu.eduapp.xmpp.base.CoreManager;

import org.greenrobot.eventbus.EventBus;

/**
 * A view-binding screen. Order in onCreate: onCreateViewBefore, setLayout (which sets bind),
 * setContentView(bind.getRoot()), then initView. Optional IM core (coreManager) and EventBus.
 */
public abstract class ViewActivity<B extends ViewBinding> extends AppCompatActivity {
    protected B bind;
    protected CoreManager coreManager;
    private DialogUtil dialogUtil;

    protected void setBind(B bind) {
        this.bind = bind;
    }

    public Context getContext() {
        return this;
    }

    protected abstract void setLayout();

    protected abstract void initView();

    protected void onCreateViewBefore() {
    }

    /** True: the screen needs the IM core (coreManager). */
    protected boolean isBindService() {
        return false;
    }

    /** True: coreManager's config must be ready before initView. */
    protected boolean isConfigRequired() {
        return false;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUtil = new DialogUtil(getSupportFragmentManager());
        onCreateViewBefore();
        // Created before setLayout and initView so both may use coreManager; otherwise it stays
        // null.
        if (isBindService() || isConfigRequired()) {
            coreManager = new CoreManager(this);
        }
        setLayout();
        // bind must be set by now; a setLayout that never calls setBind fails here with a
        // NullPointerException.
        setContentView(bind.getRoot());
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    public void showPromptDialog() {
        dialogUtil.showPromptDialog();
    }

    public void dismissPromptDialog() {
        dialogUtil.dismissPromptDialog();
    }

    @Override
    protected void onDestroy() {
        // isRegisterEventBus is asked again, and isRegistered is checked, so unregister runs only
        // for a screen that is actually registered.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
