package com.edu.eduapp.http.bean

/** A feed label; id 0 is "全部". */
class AlumniLabelBean {
    var id: Int = 0
    var content: String = ""
}
