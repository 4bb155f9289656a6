/*
 * Shows one SeeMoreBean passed in the intent as a plain detail page, with the time formatted by
 * TimeUtil.getNoticeTime.
 */
package com.edu.eduapp.function.chat;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.edu.eduapp.R;
import com.edu.eduapp.http.bean.SeeMoreBean;
import com.edu.eduapp.utils.TimeUtil;

/** A hot item without a url (extra "infoBean"): its title, account, time and content. */
public class SeeMoreInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_info);
        // Wired before the null check, so the back button works even when no bean was passed.
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        SeeMoreBean bean = (SeeMoreBean) getIntent().getSerializableExtra("infoBean");
        // Without the extra, the layout's own texts stay as they are.
        if (bean == null) return;
        ((TextView) findViewById(R.id.title)).setText(bean.getInfoTitle());
        ((TextView) findViewById(R.id.seeMoreName)).setText(bean.getSubscribeName());
        ((TextView) findViewById(R.id.seeMoreTime)).setText(TimeUtil.getNoticeTime(bean.getInfoTime()));
        ((TextView) findViewById(R.id.seeMoreContent)).setText(bean.getInfoContent());
    }
}
