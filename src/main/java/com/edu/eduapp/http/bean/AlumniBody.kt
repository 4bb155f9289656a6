package com.edu.eduapp.http.bean

/** Feed page request: posts older than startActionId ("" = newest), lableId "0" = all labels. */
class AlumniBody {
    var myUserId: String = ""
    var pageSize: Int = 10
    var startActionId: String = ""
    var lableId: String = ""
}
