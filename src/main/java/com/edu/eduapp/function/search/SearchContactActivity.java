package com.edu.eduapp.function.search;

import com.edu.eduapp.R;
import com.edu.eduapp.function.homepage.personal.TitleBarActivity;

/**
 * Search of all contacts, opened from OrganizationActivity's search box: a plain screen with the
 * title bar.
 */
public class SearchContactActivity extends TitleBarActivity {
    @Override
    protected CharSequence screenTitle() {
        return getString(R.string.search_all_contact);
    }
}
