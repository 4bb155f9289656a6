package com.edu.eduapp.http.bean

import java.io.Serializable

/** An account (公众号) the user manages in the alumni circle. */
class MpBean : Serializable {
    var mpId: String? = null
    var mpName: String? = null
    var icon: String? = null
}
