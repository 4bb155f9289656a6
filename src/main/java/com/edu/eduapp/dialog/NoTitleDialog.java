package com.edu.eduapp.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.edu.eduapp.R;

/**
 * A confirm dialog without a title. Argument "text". The left button cancels; the right one runs
 * the right listener, then closes.
 */
public class NoTitleDialog extends DialogFragment {
    private TipsPUBDialog.OnClickListener rightListener;

    public void setRightListener(TipsPUBDialog.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_profile_tips, container, false);
        String text = getArguments() != null ? getArguments().getString("text") : null;
        TipsPUBDialog.bindTips(view, null, text, null, null);
        view.findViewById(R.id.tipsLeft).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tipsRight).setOnClickListener(v -> {
            if (rightListener != null) rightListener.onClick();
            dismissAllowingStateLoss();
        });
        return view;
    }
}
