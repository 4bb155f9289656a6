package com.edu.eduapp.function.homepage.work.api

/** One workbench column: its title and the page it shows. */
class WorkBean {
    var columnHref: String = ""
    var columnName: String = ""
}
