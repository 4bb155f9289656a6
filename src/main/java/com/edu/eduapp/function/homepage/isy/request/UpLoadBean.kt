package com.edu.eduapp.function.homepage.isy.request

/** IM server answer to an upload: resultCode 1 = success, data.images[].oUrl = the stored pictures. */
class UpLoadBean {
    var resultCode: Int = 0
    var resultMsg: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var images: List<ImagesBean> = emptyList()

        class ImagesBean {
            var oUrl: String = ""
        }
    }
}
