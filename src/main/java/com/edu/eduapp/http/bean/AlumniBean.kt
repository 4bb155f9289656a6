package com.edu.eduapp.http.bean

/** The saved alumni profile, answered by isy/alumni/saveInfo. */
class AlumniBean {
    var userId: String? = null
    var nickname: String? = null
    var sign: String? = null
    var photo: String? = null
}
