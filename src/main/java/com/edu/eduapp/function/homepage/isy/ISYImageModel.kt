/*
 * Runs three network calls on viewModelScope against the base address from
 * CombAppConfig.getISYComb(), each with a ConfigService created through HHApiHelper, and reports
 * each outcome through a listener callback. upload sends one or two image parts as a multipart
 * request, getImageSetting fetches the image configuration, and getServiceId fetches the service
 * item list for the current role. A status other than HHApiHelper.SUCCESS, or any thrown
 * exception, takes the listener's failure path. Because the calls run in viewModelScope, clearing
 * the ViewModel cancels any pending request.
 */
package com.edu.eduapp.function.homepage.isy

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.edu.eduapp.CombAppConfig
import com.edu.eduapp.RoleInfo
import com.edu.eduapp.base.MyApplication
import com.edu.eduapp.function.homepage.isy.request.ImageSetBean
import com.edu.eduapp.function.homepage.isy.request.ServiceIdBean
import com.edu.eduapp.function.homepage.work.api.ConfigService
import com.edu.eduapp.function.homepage.work.api.HHApiHelper
import com.edu.eduapp.function.homepage.work.api.RoleIdBody
import com.edu.eduapp.koltin.api.ThrowUtil
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class ISYImageModel : ViewModel() {

    /**
     * Wraps the plain string as a text/plain body so that it travels as an ordinary multipart form
     * field next to the image parts.
     */
    private fun toRequestBody(value: String):RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), value)
    }

    /**
     * getImageSetting reuses this interface and only ever calls getImageSet. That call carries a
     * non-null bean with an empty message on success, and a null bean with a message otherwise.
     */
    interface UploadListener{
        fun uploadFail(msg:String?)
        fun uploadSuccess()
        fun getImageSet(bean: ImageSetBean?,msg:String?)
    }

    interface HotListener{
        fun hotList(bean: ServiceIdBean?)
    }
    /**
     * The edit image is always sent, while the extra file is optional. The listener receives
     * exactly one of uploadSuccess or uploadFail for each run that is not cancelled.
     */
    fun upload(imId:String, keyId:String, edit: File, file: File?, listener: UploadListener) {
        viewModelScope.launch {
            try {
                // The identifiers go in as a part map keyed userId and keyId, separate from the
                // image parts list.
                val hashMap = HashMap<String, RequestBody>()
                hashMap.put("userId", toRequestBody(imId))
                hashMap.put("keyId", toRequestBody(keyId))
                val parts: MutableList<MultipartBody.Part> = ArrayList()
                val body = RequestBody.create(MediaType.parse("image/png"), edit)
                val part = MultipartBody.Part.createFormData(
                    "editedPic",
                    edit.name, body
                )
                parts.add(part)
                // With a null file the request carries only the editedPic part. Otherwise it also
                // carries a second part named file, for two parts in all.
                if (file != null) {
                    val body2 = RequestBody.create(MediaType.parse("image/png"), file)
                    val part2 = MultipartBody.Part.createFormData(
                        "file",
                        file.name, body2
                    )
                    parts.add(part2)
                }
                val service: ConfigService = HHApiHelper.getInstance().create()
                val url = CombAppConfig.getISYComb() + "avatar/upload"
                val result = service.upload(url,hashMap,parts)
                // Only an exact SUCCESS status counts. Any other status forwards the server's msg
                // unchanged, which may itself be null.
                if(result.status== HHApiHelper.SUCCESS){
                    listener.uploadSuccess()
                }else{
                    listener.uploadFail(result.msg)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // ThrowUtil.throwToast maps the exception to a string resource id. The application
                // context resolves that id, so the result does not depend on the caller's context.
                listener.uploadFail(MyApplication.getContext().getString(ThrowUtil.throwToast(e)))
            }
        }
    }

    fun getImageSetting(listener: UploadListener) {
        viewModelScope.launch {
            try {
                val service: ConfigService = HHApiHelper.getInstance().create()
                val url = CombAppConfig.getISYComb() + "avatar/config/detail"
                val result = service.getImageSetting(url)
                if(result.status== HHApiHelper.SUCCESS){
                    // On success the message is an empty string, not null.
                    listener.getImageSet(result.result,"")
                }else{
                    listener.getImageSet(null,result.msg)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                listener.getImageSet(null,MyApplication.getContext().getString(ThrowUtil.throwToast(e)))
            }
        }
    }

    /**
     * The listener's hotList is called in every outcome; a null bean means a status other than
     * SUCCESS or an exception.
     */
    fun getServiceId(listener: HotListener,context: Context) {
        Log.e("getServiceId","开始请求 1")
        viewModelScope.launch {
            Log.e("getServiceId","开始请求 2")
            try {
                val request = RoleIdBody()
                // The role id comes from RoleInfo using the caller's context, which is read inside
                // the coroutine.
                request.roleId = RoleInfo.getISYRole(context)
                val service: ConfigService = HHApiHelper.getInstance().create()
                val url = CombAppConfig.getISYComb() + "serviceItemRole/getUserServiceItemList"
                val result = service.getHotList(url, request)
                if(result.status== HHApiHelper.SUCCESS){
                    listener.hotList(result.result)
                }else{
                    Log.e("getServiceId","失败了 ${result.msg}")
                    listener.hotList(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Log.e("getServiceId","失败了 ${e.message}")
                listener.hotList(null)
            }
        }
    }
}
