package com.edu.eduapp.http

/** The user's alumni-circle profile, answered by isy/alumni/isInit when it exists. */
class InitAlumniBean {
    var userId: String? = null
    var nickname: String? = null
    var sign: String? = null
    var photo: String? = null
}
