package com.edu.eduapp.http.bean

/** The current state of one post, answered by isy/alumni/dyDetail. */
class RefreshDyBean {
    var id: Long = 0
    var content: String? = null
    var likeNum: Int = 0
    var commentNum: Int = 0
}
