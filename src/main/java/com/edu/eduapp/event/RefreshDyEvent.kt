package com.edu.eduapp.event

/** EventBus event for the alumni feed: the post dyId changed and is fetched again. */
class RefreshDyEvent(val dyId: Long)
