package com.edu.eduapp.function.homepage.work.api

/** Asks the shown web column to act: 1 = go back when it can, else reload. */
class EventUrl(val type: Int)
