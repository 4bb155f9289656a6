package com.edu.eduapp.function.homepage.work.api

/** The workbench's configured name (foundConfig's config.name). */
class EventHHName(val name: String)
