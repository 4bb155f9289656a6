/*
 * Shows the signed-in user's role as one styled tag in a FlowLayout, mapping the stored identity
 * string to a string resource.
 */
package com.edu.eduapp.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.edu.eduapp.R;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.zhy.view.flowlayout.FlowLayout;

/** The signed-in user's role tags. */
public class RoleUtil {

    /** Replaces the tags in flow with the role of the stored "identity"; none for a visitor. */
    public static void myRole(Context context, FlowLayout flow) {
        // Clears first, so calling myRole again (for example after the identity changes) leaves
        // one tag instead of stacking them.
        flow.removeAllViews();
        int role = roleName(UserSPUtil.getString(context, "identity"));
        // 0 means no known identity, so a visitor or an unrecognised value ends with an empty
        // flow.
        if (role == 0) return;
        TextView tag = new TextView(context);
        // pad is 4dp in pixels. On a 3.0-density screen it is 12px, giving 24px left and right
        // padding, 6px top and bottom, and a 12px gap after the tag.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        tag.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setTextColor(ContextCompat.getColor(context, R.color.profile_tag_text));
        tag.setBackgroundResource(R.drawable.profile_tag_bg);
        // role is a string resource id, so this picks the int overload of setText.
        tag.setText(role);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = pad;
        flow.addView(tag, lp);
    }

    private static int roleName(String identity) {
        // A null string would throw in the switch, so it maps to 0 first; matching is exact and
        // case-sensitive.
        if (identity == null) return 0;
        switch (identity) {
            case "STUDENT": return R.string.role_student;
            case "GRADUATE_STUDENT": return R.string.role_graduate;
            case "NEW_STUDENT": return R.string.role_new_student;
            case "SYSTEM": return R.string.role_system;
            case "TEACHER": return R.string.role_teacher;
            case "OTHER": return R.string.role_other;
            default: return 0;
        }
    }
}
