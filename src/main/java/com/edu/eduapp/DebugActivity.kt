/*
 * Lets a tester choose the main and IM base URLs and a web-test toggle before the app starts, then
 * launches SplashActivity with those choices. onCreate fills the two text fields from values saved
 * through DebugUtil, falling back to CombAppConfig defaults when nothing is stored. The start
 * button writes the fields into CombAppConfig and adds a trailing slash where one is missing. It
 * clears ConfigUtil data if either URL differs from what was loaded, then saves everything for the
 * next run. The other buttons open face collection, start a download, or fill the fields from a
 * preset menu.
 */
package com.edu.eduapp

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.edu.eduapp.databinding.ActivityDebugBinding
import com.edu.eduapp.download.DownloadService
import com.edu.eduapp.function.login.SplashActivity
import com.edu.eduapp.function.other.face.CollectFaceActivity
import com.edu.eduapp.koltin.extend.requestPermission
import com.edu.eduapp.utils.share_data.ConfigUtil
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class DebugActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, so onClick must only run after the view is created.
     */
    lateinit var bind: ActivityDebugBinding
    companion object {
        /**
         * Shared by all instances through the companion object; it starts true and is set to false
         * once the start button is pressed.
         */
        var isConfig = true
    }
    /**
     * URLs as loaded in onCreate, kept so onClick can tell whether the user changed either one.
     */
    private var COMB_URL: String = ""
    private var COMB_IM_URL: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(bind.root)

        // An empty stored value falls back to the CombAppConfig default, so the first launch still
        // shows a usable URL.
        COMB_URL = DebugUtil.getString(baseContext, "COMB_URL")
        if (COMB_URL.isEmpty()) {
            COMB_URL = CombAppConfig.getComb()
        }

        COMB_IM_URL =  DebugUtil.getString(baseContext, "COMB_IM_URL")
        if (COMB_IM_URL.isEmpty()) {
            COMB_IM_URL = CombAppConfig.getCombIM()
        }
        bind.combUrl.setText(COMB_URL)
        bind.combImUrl.setText(COMB_IM_URL)
        // Restores the toggle to the WEB_TEST value saved by the previous start.
        bind.webViewDebug.isOpened = DebugUtil.getBoolean(baseContext, "WEB_TEST")
    }

    private val mCurrentDialogStyle: Int = R.style.QMUI_Dialog

    fun onClick(view: View) {
        when (view.id) {
            R.id.startApp -> {
                CombAppConfig.COMB = bind.combUrl.text.toString().trim()
                CombAppConfig.COMB_IM = bind.combImUrl.text.toString().trim()

                if (!CombAppConfig.COMB.endsWith("/")) {
                    CombAppConfig.COMB = CombAppConfig.COMB + "/"
                }

                if (!CombAppConfig.COMB_IM.endsWith("/")) {
                    CombAppConfig.COMB_IM = CombAppConfig.COMB_IM + "/"
                }

                if ((CombAppConfig.COMB_IM != COMB_IM_URL) || (CombAppConfig.COMB != COMB_URL)) {
                    ConfigUtil.clear(this)
                }

                // Saved values are what onCreate shows on the next launch of this screen.
                DebugUtil.putString(baseContext, "COMB_URL", CombAppConfig.COMB)
                DebugUtil.putString(baseContext, "COMB_IM_URL", CombAppConfig.COMB_IM)
                DebugUtil.putBoolean(baseContext, "WEB_TEST", bind.webViewDebug.isOpened)
                CombAppConfig.WEB_TEST = bind.webViewDebug.isOpened
                // finish() removes this screen from the back stack, so pressing back from the
                // splash screen does not return here.
                isConfig = false
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
            R.id.faceBtn -> {
                // CollectFaceActivity is started only from the callback passed to
                // requestPermission for the camera.
                requestPermission(this, arrayOf(Manifest.permission.CAMERA)) {
                    startActivity(Intent(this, CollectFaceActivity::class.java))
                }
            }
            R.id.download -> {
                DownloadService.startService(
                    "https://img0.baidu.com/it/u=3709007831,2070205451&fm=26&fmt=auto&gp" +
                            "=0.jpg", ""
                )
            }
            R.id.selectUrl -> {
                val items = arrayOf("开发", "测试", "演示")
                val builder = QMUIDialog.MenuDialogBuilder(this)
                // The menu index selects which preset pair fills both fields; nothing is applied
                // or saved until the start button is pressed.
                builder
                    .setSkinManager(QMUISkinManager.defaultInstance(baseContext))
                    .addItems(items) { dialog, which ->
                        when (which) {
                            0 -> {
                                bind.combUrl.setText("http://dev.example/")
                                bind.combImUrl.setText("http://im.dev.example/imApi/")
                            }
                            1 -> {
                                bind.combUrl.setText("http://192.168.110.18/")
                                bind.combImUrl.setText("http://192.168.110.20/imApi/")
                            }
                            2 -> {
                                bind.combUrl.setText("http://demo.example:84/")
                                bind.combImUrl.setText("http://demo.example:83/imApi/")
                            }
                        }
                        // The dialog is closed after any choice, including an index with no
                        // matching case.
                        dialog.dismiss()
                    }
                    .create(mCurrentDialogStyle).show()
            }
        }
    }
}
