/*
 * Holds one post of the feed as parsed from JSON. Fields the answer leaves out keep the defaults
 * here: 0 for ids and counts, null for texts.
 */
package com.edu.eduapp.http.bean

/** One post of the alumni feed. */
class AlumniListBean {
    var id: Long = 0
    var userId: String? = null
    var nickname: String? = null
    var photo: String? = null
    var content: String? = null
    var lableId: Int = 0
    var lableName: String? = null
    var time: String? = null
    var likeNum: Int = 0
    var commentNum: Int = 0
}
