/*
 * Two-button dialog that either starts a download of the url passed in its arguments or simply
 * closes.
 */
package com.edu.eduapp.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.edu.eduapp.R;
import com.edu.eduapp.download.DownloadService;
import com.edu.eduapp.function.homepage.service.tab.FragmentService;

/** Opened by a long press on a banner: saves the banner image (argument "url") through DownloadService. */
public class BannerDownDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_banner_down, container, false);
        view.findViewById(R.id.bannerSave).setOnClickListener(v -> {
            // Missing arguments give a null url. The empty name makes DownloadService name the
            // file after the url's last path segment.
            String url = getArguments() == null ? null : getArguments().getString("url");
            DownloadService.startService(url, "");
            dismiss();
        });
        view.findViewById(R.id.bannerCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, whether by save, cancel or back press, so the static flag is
        // cleared however the dialog ends.
        FragmentService.hidden = false;
    }
}
