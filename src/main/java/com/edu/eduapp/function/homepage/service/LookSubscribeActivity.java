package com.edu.eduapp.function.homepage.service;

import com.edu.eduapp.function.homepage.personal.TitleBarActivity;

/** The subscription account page: shows the account it was given (extra "imAccount"). */
public class LookSubscribeActivity extends TitleBarActivity {
    @Override
    protected CharSequence screenTitle() {
        return getIntent().getStringExtra("imAccount");
    }
}
