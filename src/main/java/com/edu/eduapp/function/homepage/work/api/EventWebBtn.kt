package com.edu.eduapp.function.homepage.work.api

/** A web page's state for the floating button: status 0 = page shown, isCanBack = it has a page to go back to. */
class EventWebBtn(val status: Int, val isCanBack: Boolean)
