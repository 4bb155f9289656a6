package com.edu.eduapp.function.homepage.isy.request

/** Avatar settings from isy/avatar/config/detail: requirement HTML, shape (3 = square), example picture URL. */
class ImageSetBean {
    var uploadRequirement: String = ""
    var size: Int = 0
    var picExample: String = ""
}
