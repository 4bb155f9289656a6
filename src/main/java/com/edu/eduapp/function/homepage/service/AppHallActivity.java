package com.edu.eduapp.function.homepage.service;

/**
 * The service hall. Only its limit is used here: the home page shows the first MAX of my services,
 * and the edit hall marks the cut after them with a TIPS row.
 */
public final class AppHallActivity {
    public static final int MAX = 7;

    private AppHallActivity() {
    }
}
