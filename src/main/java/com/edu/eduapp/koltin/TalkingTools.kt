package com.edu.eduapp.koltin

import android.util.Log

/** Analytics stand-in (the analytics SDK is not rebuilt): logs each event. */
object TalkingTools {
    private const val TAG = "TalkingTools"

    fun onEventCount(event: String) {
        Log.i(TAG, "event: $event")
    }

    fun onEventTimeStart(page: String) {
        Log.i(TAG, "page start: $page")
    }

    fun onEventTimeEnd(page: String) {
        Log.i(TAG, "page end: $page")
    }
}
