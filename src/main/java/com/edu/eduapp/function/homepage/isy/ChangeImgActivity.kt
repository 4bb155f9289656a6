/*
 * Shows the avatar upload requirements and an example picture, then uploads a picture the user
 * picks as the new avatar. On start, the view model's getImageSetting reports back through
 * getImageSet, which renders the requirement HTML into the WebView and loads the example image.
 * After the page finishes loading, injected JavaScript calls the "resize" bridge so the WebView
 * grows to fit its content. The upload button hands off to PictureSelectUtil, which is fed
 * activity results and returns the file through getFilePath and oldFilePath. The upload result
 * arrives through uploadSuccess or uploadFail.
 */
package com.edu.eduapp.function.homepage.isy

import android.content.Intent
import android.widget.ImageView
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.edu.eduapp.R
import com.edu.eduapp.base.ViewActivity
import com.edu.eduapp.databinding.ActivityChangeImgBinding
import com.edu.eduapp.event.UpdateIconEvent
import com.edu.eduapp.function.homepage.isy.request.ImageSetBean
import com.edu.eduapp.koltin.extend.showToast
import com.edu.eduapp.utils.GlideUtil
import com.edu.eduapp.utils.picture.PictureSelectUtil
import com.edu.eduapp.utils.share_data.UserSPUtil
import com.edu.eduapp.xmpp.xmpp.helper.AvatarHelper
import org.greenrobot.eventbus.EventBus
import java.io.File

class ChangeImgActivity : ViewActivity<ActivityChangeImgBinding>(), PictureSelectUtil.onFileListener,
    ISYImageModel.UploadListener {
    /**
     * Created on the first tap only and then reused, so its file listener stays registered to this
     * activity.
     */
    private var util: PictureSelectUtil? = null
    private var model: ISYImageModel? = null
    /**
     * Holds the last file reported through oldFilePath and is passed unchanged to upload; it stays
     * null if none was reported first.
     */
    private var oldFile: File? = null
    override fun setLayout() {
        bind = ActivityChangeImgBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Scoped to this activity through ViewModelProvider, so the same model instance survives
        // configuration changes.
        model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ISYImageModel::class.java]
        val title = bind.titleLayout.title
        title.text = "设置个人头像"
        bind.titleLayout.imgBack.setOnClickListener { finish() }
        bind.upData.setOnClickListener {
            if (util == null) {
                util = PictureSelectUtil(this)
                util?.setOnFileListener(this)
            }
            util?.selectHeaderPicture()
        }
        bind.webView.isHorizontalScrollBarEnabled = false
        bind.webView.isVerticalScrollBarEnabled = false
        bind.webView.settings.javaScriptEnabled = true
        bind.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Measures the rendered body height and passes it to the bridge registered below
                // under the name "resize"; both names must match.
                bind.webView.loadUrl("javascript:resize.resize(document.body.getBoundingClientRect().height)")
                super.onPageFinished(view, url)
            }
        }
        // Exposes this activity's @JavascriptInterface methods to page scripts under the global
        // name resize.
        bind.webView.addJavascriptInterface(this, "resize")

        model?.getImageSetting(this)
    }

    private fun changeImageWidth(htmlText: String): String {
        return htmlText
    }

    @JavascriptInterface
    fun resize(height: Float) = runOnUiThread {
        val webView = bind.webView

        val layoutParams = webView.layoutParams
        layoutParams.height = (height * this.resources.displayMetrics.density).toInt()
        webView.layoutParams = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's resources once the activity is being torn down.
        bind.webView.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        util?.onResult(requestCode, resultCode, data)
    }

    /**
     * The account and key come from stored preferences; the prompt dialog stays open until
     * uploadSuccess or uploadFail dismisses it.
     */
    override fun getFilePath(file: File) {
        val userName = UserSPUtil.getString(context, "imAccount")
        val keyId = UserSPUtil.getString(context, "keyId")
        showPromptDialog()
        model?.upload(userName, keyId, file, oldFile, this)
    }

    override fun oldFilePath(oldFile: File) {
        this.oldFile = oldFile
    }

    /**
     * Refreshes the cached avatar and stamps both stored times with the current time. It then
     * posts UpdateIconEvent so subscribers reload the icon, and closes the screen.
     */
    override fun uploadSuccess() {
        showToast("上传头像成功")
        dismissPromptDialog()
        AvatarHelper.getInstance().updateAvatar(UserSPUtil.getString(context, "imAccount"))
        UserSPUtil.putString(context, "systemTime", System.currentTimeMillis().toString())
        UserSPUtil.putString(context, "msgTime", System.currentTimeMillis().toString())
        EventBus.getDefault().post(UpdateIconEvent())
        finish()
    }

    override fun uploadFail(msg: String?) {
        dismissPromptDialog()
        // A null message only closes the dialog, with no toast.
        if (msg != null) {
            showToast(msg)
        }
    }

    /**
     * A non-null bean renders the HTML and example picture; a null bean only shows msg, if there
     * is one.
     */
    override fun getImageSet(bean: ImageSetBean?, msg: String?) {
        if (bean != null) {
            bind.webView.loadDataWithBaseURL(
                null,
                bean.uploadRequirement,
                "text/html",
                "utf-8",
                null
            )
            // For size 3, the height is capped to the view's current width and the picture is
            // center-cropped; the load is queued with post so it runs after these view changes.
            if (bean.size == 3) {
                bind.headPortrait.maxHeight = bind.headPortrait.width
                bind.headPortrait.scaleType = ImageView.ScaleType.CENTER_CROP
                bind.headPortrait.post {
                    GlideUtil.loadOldPicture(
                        bind.headPortrait,
                        R.drawable.isy_default_header,
                        context,
                        bean.picExample
                    )
                }
            } else {
                GlideUtil.loadOldPicture(
                    bind.headPortrait,
                    R.drawable.isy_default_header,
                    context,
                    bean.picExample
                )
            }
        }
        if (bean == null) {
            if (msg != null) {
                showToast(msg)
            }
        }
    }
}
