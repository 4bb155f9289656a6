/*
 * Extends the X5 WebChromeClient to animate a page-load progress bar, route file-chooser requests
 * to a FileListener, ask the user before granting geolocation, and swap the WebView for a
 * full-screen video view. Progress reports animate the bar toward the new value, and the first
 * report of 100 starts a fade-out that resets and hides the bar before re-arming itself.
 */
package com.edu.eduapp.function.homepage.work.web

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import com.edu.eduapp.base.webview.WVJBWebView
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class EDUWebChromeClient(val progressBar: ProgressBar? = null,val webView: WVJBWebView? = null) : WebChromeClient() {

    /**
     * True from the first 100% report until the fade-out ends; while it is set, further reports,
     * including 100, only animate progress.
     */
    private var isAnimStart: Boolean = false
    /**
     * Start value for the next progress animation, re-read from the bar on every report so each
     * animation continues from what is shown.
     */
    private var currentProgress: Int = 0

    /**
     * These three are filled by onShowCustomView and read by onHideCustomView to undo the swap.
     */
    var myNormalView: View? = null
    var callback: IX5WebChromeClient.CustomViewCallback? = null
    var myVideoView: View? = null
    private var listener: FileListener? = null

    fun setFileListener(listener: FileListener?) {
        this.listener = listener
    }

    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        progressBar ?: kotlin.run {
            return
        }

        currentProgress = progressBar.progress
        if (newProgress >= 100 && !isAnimStart) {
            isAnimStart = true
            progressBar.progress = newProgress

            // With the default max, progress is 100 here, so offset in the fade is 0 and the bar
            // stays full while its alpha drops; a value of 80 would instead climb to 90 at half
            // and 100 at the end.
            startDismissAnimation(progressBar.progress)
        } else {
            startProgressAnimation(newProgress)
        }
    }


    /**
     * 上传本地文件
     */
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<out Uri?>?>, fileChooserParams: FileChooserParams?): Boolean {
        listener?.selectFile(filePathCallback)
        // Returning true claims the request, so the page waits until the listener invokes
        // filePathCallback; this holds even when no listener is set.
        return true
    }



    /**
     * 地理定位权限
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback) {
        //父类会直接授权并记住，所以不调用；用户允许后才接口回调告诉网页已经授权了地理位置使用权限，拒绝或取消则告诉网页未授权
        val context = webView?.context ?: return callback.invoke(origin, false, false)
        // Each exit from the dialog answers once, and the last argument false keeps the choice
        // from being retained for later requests.
        AlertDialog.Builder(context).setMessage("$origin 请求获取你的位置")
            .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
            .setOnCancelListener { callback.invoke(origin, false, false) }
            .show()
    }

    /**
     * 进入全屏视频模式：
     *
     * 从父布局中移除 WebView，再将视频显示的 View 添加到该父布局。
     */
    override fun onShowCustomView(view: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
        val webView = webView ?: return
        // Requires the WebView to be attached to a ViewGroup; the video view is appended at the
        // end of that parent's children.
        val parent = webView.parent as ViewGroup
        parent.removeView(webView)
        parent.addView(view)
        myVideoView = view
        myNormalView = webView
        callback = customViewCallback
    }

    /**
     * 退出全屏视频模式：
     *
     * 移除视频显示的 View，恢复原来的 WebView。
     */
    override fun onHideCustomView() {
        // Tells the player the custom view is gone before the views are swapped back; myVideoView
        // keeps its reference afterwards.
        callback?.onCustomViewHidden()
        callback = null
        val videoView = myVideoView
        if (videoView != null) {
            val parent = videoView.parent as ViewGroup
            parent.removeView(videoView)
            parent.addView(myNormalView)
        }
    }

    private fun startProgressAnimation(newProgress: Int) {
        val animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress)
        animator.duration = 300L
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    private fun startDismissAnimation(progress: Int) {
        val animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f)
        animator.duration = 1500L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val fraction = animation.animatedFraction
            val offset = 100 - progress
            progressBar?.progress = (progress + offset * fraction).toInt()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // Resets and hides the bar, then clears the flag so the next load's 100% report can
            // start a new fade.
            override fun onAnimationEnd(animation: Animator) {
                progressBar?.progress = 0
                progressBar?.visibility = View.GONE
                isAnimStart = false
            }
        })
        animator.start()
    }

    /**
     * 上传文件
     */
    interface FileListener {
        fun selectFile(filePathCallback: ValueCallback<Array<out Uri?>?>)
    }
}
