/*
 * Shows one web page in a WVJBWebView and links it to the floating button through EventBus. The
 * fragment is registered only between onResume and onPause, so just the shown column receives
 * EventUrl and posts EventWebBtn with its back state, both on resume and after each page load. A
 * file input on the page goes through the chrome client's listener to a GetContent launcher, which
 * returns the picked file to the page's pending callback. The view and progress bar are released
 * in onDestroyView and checked for null wherever they are used.
 */
package com.edu.eduapp.function.homepage.work

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.edu.eduapp.R
import com.edu.eduapp.base.webview.WVJBWebView
import com.edu.eduapp.function.homepage.work.api.EventUrl
import com.edu.eduapp.function.homepage.work.api.EventWebBtn
import com.edu.eduapp.function.homepage.work.web.EDUWebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One workbench column: its page in a web view. Only the shown (resumed) column answers the
 * floating button and reports its back state to it.
 */
class FragmentWeb : Fragment() {
    private var webView: WVJBWebView? = null
    private var progressBar: ProgressBar? = null
    private var fileCallback: ValueCallback<Array<out Uri?>?>? = null

    /** A page's file field: the picked file goes back to the page, a cancelled pick as null. */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        fileCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        // Cleared after each answer, so a stored callback is answered at most once.
        fileCallback = null
    }

    companion object {
        private const val URL = "url"

        @JvmStatic
        fun newInstance(url: String): FragmentWeb {
            val fragment = FragmentWeb()
            fragment.arguments = Bundle().apply { putString(URL, url) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_web, container, false)
        val bar = view.findViewById<ProgressBar>(R.id.progressBar)
        val web = view.findViewById<WVJBWebView>(R.id.webView)
        progressBar = bar
        webView = web
        web.setWebChromeClient(EDUWebChromeClient(bar, web).apply {
            setFileListener(object : EDUWebChromeClient.FileListener {
                override fun selectFile(filePathCallback: ValueCallback<Array<out Uri?>?>) {
                    // Stored before launching, so the result lambda can answer it; a newer request
                    // replaces one that has not been answered.
                    fileCallback = filePathCallback
                    pickFile.launch("*/*")
                }
            })
        })
        web.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each page start shows the bar again, whatever state the previous load left it
                // in.
                progressBar?.alpha = 1f
                progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The back state can change with each navigation, so it is sent again whenever a
                // page finishes.
                postButtonState()
            }
        })
        // A missing url argument loads an empty string; requireArguments throws if the fragment
        // was made without arguments, so instances come from newInstance.
        web.loadUrl(requireArguments().getString(URL, ""))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Must stay paired with the unregister in onPause; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this)
        postButtonState()
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    private fun postButtonState() {
        val web = webView ?: return
        // A page load can finish while the column is in the background; only the resumed column
        // reports, so the button reflects the page on screen.
        if (isResumed) {
            EventBus.getDefault().post(EventWebBtn(0, web.canGoBack()))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUrl(event: EventUrl) {
        val web = webView ?: return
        // Type 1 goes back when there is history and reloads otherwise; other types are ignored.
        if (event.type == 1) {
            if (web.canGoBack()) web.goBack() else web.reload()
        }
    }

    override fun onDestroyView() {
        // The web view is destroyed along with the fragment's view, and the references are cleared
        // so later callbacks and events return early.
        webView?.destroy()
        webView = null
        progressBar = null
        super.onDestroyView()
    }
}
