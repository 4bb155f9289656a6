package com.edu.eduapp.event

/** EventBus event for the alumni feed: the alumni profile changed; 0 reloads the header avatar. */
class ChangeInfoEvent(val status: Int)
