package com.edu.eduapp.event

/** EventBus event for the alumni feed: 0 resets the feed to all labels and scrolls to the top, 1 only scrolls. */
class RefreshEvent(val status: Int)
