package com.edu.eduapp.event

/** EventBus event for the alumni feed: the post dyId was deleted. */
class DeleteDyEvent(val dyId: Long)
