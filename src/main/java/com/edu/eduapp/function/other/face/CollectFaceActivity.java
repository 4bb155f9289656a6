package com.edu.eduapp.function.other.face;

import com.edu.eduapp.R;
import com.edu.eduapp.function.homepage.personal.TitleBarActivity;

/** Face collection. The camera and face SDK are not rebuilt: a plain screen with its title bar. */
public class CollectFaceActivity extends TitleBarActivity {
    @Override
    protected CharSequence screenTitle() {
        return getString(R.string.core_collect_face);
    }
}
