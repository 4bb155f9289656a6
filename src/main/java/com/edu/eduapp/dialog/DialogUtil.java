/*
 * Keeps at most one spinner dialog per instance on the given FragmentManager; the dialog field
 * marks one as shown until dismissPromptDialog clears it. Show is skipped once the manager has
 * saved state or been destroyed, and dismissal tolerates state loss.
 */
package com.edu.eduapp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Shows and hides a loading dialog; both calls are safe at any time (state saved, destroyed, twice). */
public class DialogUtil {
    private static final String TAG = "promptDialog";
    private final FragmentManager fm;
    private LoadingDialog dialog;

    public DialogUtil(FragmentManager fm) {
        this.fm = fm;
    }

    public void showPromptDialog() {
        if (fm == null || fm.isStateSaved() || fm.isDestroyed()) return;
        // A repeated show while one is already up is ignored, so paired calls never stack two
        // spinners.
        if (dialog != null) return;
        try {
            dialog = new LoadingDialog();
            dialog.setCancelable(false);
            dialog.show(fm, TAG);
        } catch (IllegalStateException ignored) {
            // show() refused the transaction, so the field is reset and a later call can try
            // again.
            dialog = null;
        }
    }

    public void dismissPromptDialog() {
        LoadingDialog d = dialog;
        // Cleared before dismissing, so the next show creates a fresh dialog even if this
        // dismissal throws.
        dialog = null;
        if (d == null || fm == null || fm.isDestroyed()) return;
        try {
            d.dismissAllowingStateLoss();
        } catch (IllegalStateException ignored) {
            // not attached any more: nothing to hide
        }
    }

    /** The loading dialog: a spinner, hidden only through dismissPromptDialog. */
    public static class LoadingDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Dialog d = new Dialog(requireContext());
            FrameLayout box = new FrameLayout(requireContext());
            // 24dp of padding converted to pixels; at density 3.0 this is 72px on each side.
            int pad = (int) (24 * getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(requireContext()),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            d.setContentView(box);
            return d;
        }
    }
}
