package com.edu.eduapp.function.homepage.work.api

/** JSON body of the hot-list request: the user's ISY role. */
class RoleIdBody {
    var roleId: String? = null
}
