package com.edu.eduapp.function.search;

import android.widget.TextView;

import com.edu.eduapp.R;
import com.edu.eduapp.base.BaseActivity;

/**
 * Search of all contacts, opened from OrganizationActivity's search box: a plain screen with the
 * title bar.
 */
public class SearchContactActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_title_only;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(R.string.search_all_contact);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
