package com.edu.eduapp.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.edu.eduapp.R;

/**
 * A two-button prompt. Arguments "title", "text", "left" and "right" (button labels). Each button
 * runs its listener, if set, and closes the dialog.
 */
public class TipsPUBDialog extends DialogFragment {

    /** A button action; Java lambdas and method references fit it. */
    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener leftListener;
    private OnClickListener rightListener;

    public void setLeftListener(OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(OnClickListener rightListener) {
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
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        bindTips(view, args.getString("title"), args.getString("text"), args.getString("left"),
                args.getString("right"));
        view.findViewById(R.id.tipsLeft).setOnClickListener(v -> click(leftListener));
        view.findViewById(R.id.tipsRight).setOnClickListener(v -> click(rightListener));
        return view;
    }

    /** Fills the shared tips layout; a null title hides the title line, null labels keep the defaults. */
    private static void bindTips(View view, String title, String text, String left, String right) {
        TextView titleView = view.findViewById(R.id.tipsTitle);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) view.findViewById(R.id.tipsText)).setText(text);
        if (left != null) ((TextView) view.findViewById(R.id.tipsLeft)).setText(left);
        if (right != null) ((TextView) view.findViewById(R.id.tipsRight)).setText(right);
    }

    private void click(OnClickListener listener) {
        if (listener != null) listener.onClick();
        // A listener may have dismissed already; a second dismiss is ignored.
        dismissAllowingStateLoss();
    }
}
