package com.edu.eduapp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.edu.eduapp.function.homepage.work.WorkTabAdapter;

import java.util.List;

/** Pages of the service tab's hot subscriptions, one HotFragment per account. */
public class ServicePagerAdapter extends WorkTabAdapter {
    public ServicePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
    }
}
