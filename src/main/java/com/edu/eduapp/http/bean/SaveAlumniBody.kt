package com.edu.eduapp.http.bean

/** The profile sent to isy/alumni/saveInfo. */
class SaveAlumniBody {
    var userId: String = ""
    var nickname: String = ""
    var sign: String = ""
    var photo: String = ""
}
