package com.edu.eduapp.function.homepage;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.edu.eduapp.R;
import com.edu.eduapp.base.BaseActivity;
import com.edu.eduapp.function.homepage.alumni.tab.FragmentAlumni;
import com.edu.eduapp.function.homepage.service.tab.FragmentService;
import com.edu.eduapp.function.homepage.work.FragmentWork;

/**
 * The home screen: the bottom tab bar main_rg (bound by MainActivity_ViewBinding) switches the
 * service, work, alumni and my tabs with hide/show. Each tab's fragment is added when first shown.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String[] TAGS = {"service", "work", "alumni", "my"};

    RadioGroup mRadioGroup;
    RadioButton mainService;
    /** Unread chat and new-friend badges: the chat screens are not part of this app, so they stay hidden. */
    TextView mTvMessageNum;
    TextView mTvNewFriendNum;
    RadioButton rb_alumni;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mTvMessageNum.setVisibility(View.GONE);
        mTvNewFriendNum.setVisibility(View.GONE);
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.rb_service);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showTab(checkedId);
    }

    /** rb_alumni's click (the tab is already checked and shown): has it check the circle's state again. */
    void onClick() {
        Fragment alumni = getSupportFragmentManager().findFragmentByTag("alumni");
        if (alumni instanceof FragmentAlumni) {
            ((FragmentAlumni) alumni).checkStatus();
        }
    }

    private void showTab(int checkedId) {
        int index = checkedId == R.id.rb_work ? 1 : checkedId == R.id.rb_alumni ? 2 : checkedId == R.id.rb_my ? 3 : 0;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        FragmentTransaction ft = fm.beginTransaction();
        Fragment target = fm.findFragmentByTag(TAGS[index]);
        for (String tag : TAGS) {
            Fragment f = fm.findFragmentByTag(tag);
            if (f != null && f != target && !f.isHidden()) ft.hide(f);
        }
        if (target == null) {
            ft.add(R.id.main_content, create(index), TAGS[index]);
        } else {
            ft.show(target);
        }
        ft.commitNow();
    }

    private static Fragment create(int index) {
        switch (index) {
            case 1:
                return new FragmentWork();
            case 2:
                return new FragmentAlumni();
            case 3:
                return new FragmentMy();
            default:
                return new FragmentService();
        }
    }
}
