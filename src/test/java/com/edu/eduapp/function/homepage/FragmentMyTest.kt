/*
 * Tests the "my" tab fragment as MainActivity hosts it, against the stub server. Every test starts
 * through openMy, which writes the stored keys, builds MainActivity, clicks the "my" tab and
 * rebinds home, main and my; a test that calls it twice works on the newest screen. The small
 * helpers read views by id through the fragment's view, and dialogs by tag through its child
 * fragment manager. The tests cover the header for each identity, the visitor case, the one-time
 * avatar tip, each menu row's screen and back button, cache clearing, the alumni row's visibility
 * and taps, and reloads driven by EventBus events.
 */
package com.edu.eduapp.function.homepage

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.edu.eduapp.CombAppConfig
import com.edu.eduapp.R
import com.edu.eduapp.ServerRule
import com.edu.eduapp.event.UpdateIconEvent
import com.edu.eduapp.event.UpdateNameEvent
import com.edu.eduapp.function.homepage.isy.AlumniInitActivity
import com.edu.eduapp.function.homepage.isy.AlumniMainActivity
import com.edu.eduapp.function.homepage.isy.CampusCardActivity
import com.edu.eduapp.function.homepage.isy.ChangeImgActivity
import com.edu.eduapp.function.homepage.isy.ISYConfigUtil
import com.edu.eduapp.function.homepage.isy.MyFileDownActivity
import com.edu.eduapp.function.homepage.personal.*
import com.edu.eduapp.function.other.WebViewActivity
import com.edu.eduapp.utils.share_data.CASSPUtil
import com.edu.eduapp.utils.share_data.UserSPUtil
import com.google.gson.JsonObject
import com.zhy.view.flowlayout.FlowLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** FragmentMy as MainActivity hosts it: the "my" tab, its header, rows, dialogs and alumni row. */
@RunWith(RobolectricTestRunner::class)
class FragmentMyTest {
    @get:Rule
    val server = ServerRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Kept so tests can drive lifecycle calls such as pause().resume() on the same screen that
     * main and my come from.
     */
    private lateinit var home: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var my: FragmentMy

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the home screen (after [before] writes the stored keys) and taps the "my" tab. */
    private fun openMy(signIn: Boolean = true, tipSeen: Boolean = true, before: () -> Unit = {}) {
        // Sign-in and the tip flag are written before before() runs, so the caller's block can
        // overwrite keys that signIn stored, such as identity, and the activity is built only
        // after all keys are final.
        if (signIn) ServerRule.signIn(app)
        // Leaving tipSeen false skips this write, which is how the avatar tip test gets the dialog
        // to show.
        if (tipSeen) ISYConfigUtil.putBoolean(app, "user_change", true)
        before()
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        server.keep(home)
        main = home.get()
        showMyTab()
        // single() fails when there is no FragmentMy or more than one.
        my = main.supportFragmentManager.fragments.filterIsInstance<FragmentMy>().single()
    }

    private fun showMyTab() = click(main.findViewById(R.id.rb_my))

    /**
     * Idling after the click lets work posted to the main looper run before the caller asserts.
     */
    private fun click(v: View) {
        v.performClick()
        idle()
    }

    private fun view(id: Int): View = my.requireView().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * The safe cast yields null when no fragment has the tag, which the tip test relies on after
     * dismissal.
     */
    private fun dialog(tag: String) = my.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
    private fun dialogText(tag: String, id: Int) =
        dialog(tag)!!.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun headerFollowsTheStoredIdentity() {
        // identity -> account label, account, card, org label, org name (null: row hidden), role tag
        val rows = listOf(
            listOf("STUDENT", "学号", "2023010101", "学生证", "班级", "计算机2301班", "本科生"),
            listOf("GRADUATE_STUDENT", "学号", "2023010101", "学生证", "班级", "计算机2301班", "研究生"),
            listOf("NEW_STUDENT", "考生号", "23110101", "学生证", "班级", "计算机2301班", "新生"),
            listOf("SYSTEM", "工号", "2023010101", "工作证", "部门", "计算机学院", "管理员"),
            listOf("TEACHER", "工号", "2023010101", "工作证", "部门", "计算机学院", "教师"),
            listOf("OTHER", "账号", "2023010101", "名片", null, null, "其他"))
        // Each row opens a fresh home screen with identity set to r[0]; r[1] to r[3] are the
        // account label, account number and card name, r[4] and r[5] the organization label and
        // name, r[6] the role tag.
        for (r in rows) {
            openMy { UserSPUtil.putString(app, "identity", r[0]) }
            assertEquals("张明", text(R.id.userName))
            assertEquals(r.subList(1, 4), listOf(text(R.id.userAccount), text(R.id.account), text(R.id.provName)))
            // Only the OTHER identity has a null organization, so its organization row must be
            // hidden.
            if (r[4] == null) {
                assertEquals(View.GONE, view(R.id.organizationLayout).visibility)
            } else {
                assertEquals(r.subList(4, 6), listOf(text(R.id.organization), text(R.id.orgName)))
            }
            assertEquals("在读", text(R.id.userStatus))
            val roles = view(R.id.flowRoles) as FlowLayout
            // The role tag is the first child the fragment adds to the FlowLayout.
            assertEquals(r[6], (roles.getChildAt(0) as TextView).text.toString())
            assertEquals(View.VISIBLE, view(R.id.openCas).visibility)
        }
    }

    @Test
    fun visitorAndForeignCasShowNoInfoAndNoCasRow() {
        // Without sign-in nothing about the user is stored, so the placeholders show, no role tags
        // are added and the CAS row is hidden.
        openMy(signIn = false)
        assertEquals(listOf("暂无信息", "暂无信息"), listOf(text(R.id.account), text(R.id.userStatus)))
        assertEquals(0, (view(R.id.flowRoles) as FlowLayout).childCount)
        assertEquals(View.GONE, view(R.id.openCas).visibility)
        // The second open is signed in but marks the CAS as not the app's own, which must still
        // hide the row.
        openMy { CASSPUtil.putBoolean(app, "isSelfCas", false) }
        assertEquals(View.GONE, view(R.id.openCas).visibility)
    }

    @Test
    fun avatarTipShowsOnceAndOpensChangeImg() {
        openMy(tipSeen = false)
        assertEquals("修改头像提示", dialogText("changeHeader", R.id.tipsTitle))
        assertEquals("忽略", dialogText("changeHeader", R.id.tipsLeft))
        click(dialog("changeHeader")!!.requireView().findViewById(R.id.tipsRight))
        // The right-hand button starts ChangeImgActivity and closes the dialog.
        assertEquals(ChangeImgActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(dialog("changeHeader"))
        // openMy(tipSeen = false) does not write the flag, so the tip's absence on this fresh
        // screen shows that the first visit recorded it.
        openMy(tipSeen = false)
        assertNull(dialog("changeHeader"))
    }

    @Test
    fun menuRowsOpenTheirScreensWithWorkingBack() {
        openMy()
        // Pairs each row id with the screen it must start; userInfo and headPortrait both lead to
        // UserInfoActivity.
        val rows = listOf(
            R.id.userInfo to UserInfoActivity::class.java, R.id.headPortrait to UserInfoActivity::class.java,
            R.id.pushSetting to PushSettingActivity::class.java, R.id.faceFingerprint to BiometricsActivity::class.java,
            R.id.campusCard to CampusCardActivity::class.java, R.id.invoice to InvoiceActivity::class.java,
            R.id.prove to ProveActivity::class.java, R.id.contact to ContactActivity::class.java,
            R.id.aboutApp to AboutAppActivity::class.java, R.id.downFile to MyFileDownActivity::class.java,
            R.id.helper to WebViewActivity::class.java)
        // Screens with a known title; every other screen only needs a non-empty one.
        val titles = mapOf(ProveActivity::class.java to "学生证", WebViewActivity::class.java to "帮助与反馈",
            CampusCardActivity::class.java to "电子校园卡", AboutAppActivity::class.java to "关于我们")
        for ((id, screen) in rows) {
            click(view(id))
            // nextStartedActivity consumes the recorded start, so each loop pass reads the intent
            // of its own click.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // These two screens are checked only by class name and are not built.
            if (screen == UserInfoActivity::class.java || screen == MyFileDownActivity::class.java) continue
            val c = Robolectric.buildActivity(screen, intent).setup()
            server.keep(c)
            val title = c.get().findViewById<TextView>(R.id.title).text.toString()
            // assertEquals returns Unit, which is not null, so the ?: branch runs only when titles
            // has no entry for the screen.
            titles[screen]?.let { assertEquals(it, title) } ?: assertTrue(title.isNotEmpty())
            if (screen == WebViewActivity::class.java) {
                val url = CombAppConfig.getCombHelperUrl()
                assertEquals(url, intent.getStringExtra("url"))
                assertEquals(url, shadowOf(c.get().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            }
            click(c.get().findViewById(R.id.img_back))
            assertTrue(c.get().isFinishing)
        }
    }

    @Test
    fun clearCacheAsksWithTheRealSizeThenClears() {
        openMy()
        // A 3 KB file, 3 * 1024 bytes, inside the cache folder, so the size the dialog reports
        // must be at least 3.0 KB.
        val junk = File(app.cacheDir, "junk/a.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024)) }
        // A preference file named after the signed-in user's id, which the clear must also empty.
        app.getSharedPreferences("user_data_10001", 0).edit().putString("k", "v").commit()
        click(view(R.id.clear))
        // The real size of the cache folders: the 3 KB file plus whatever else the app cached.
        val size = Regex("当前缓存([\\d.]+)KB，确定清除吗？清除后本地聊天数据也将一并删除。")
            .matchEntire(dialogText("clearDialog", R.id.tipsText))!!.groupValues[1].toDouble()
        assertTrue(size >= 3.0)
        click(dialog("clearDialog")!!.requireView().findViewById(R.id.tipsRight))
        // Confirming deletes the cache file, the user's stored keys, and shows a toast.
        assertFalse(junk.exists())
        assertFalse(app.getSharedPreferences("user_data_10001", 0).contains("k"))
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
    }

    private fun alumni() = server.stub().area("alumni")
    /**
     * Polls through ServerRule.await until the alumni row's visibility matches, since the row
     * follows a server answer.
     */
    private fun awaitRow(visibility: Int) = ServerRule.await { view(R.id.alumniCircle).visibility == visibility }
    /** Switches to the service tab, changes the stand-in's state, then shows the "my" tab again. */
    private fun reshowMyTab(change: () -> Unit) {
        // Switching away first makes the next "my" tab click a fresh show, which triggers the
        // fragment's check again.
        click(main.findViewById(R.id.rb_service))
        change()
        showMyTab()
    }

    @Test
    fun alumniRowShowsWhenOpenHidesWhenClosedStaysOnFailure() {
        openMy()
        // The stub server's alumni state starts open, so the row appears after the first check.
        awaitRow(View.VISIBLE)
        reshowMyTab { alumni().addProperty("open", false) } // checked again when the tab shows
        awaitRow(View.GONE)
        alumni().addProperty("open", true)
        home.pause().resume() // and on resume
        awaitRow(View.VISIBLE)
        val failed = AtomicInteger()
        reshowMyTab { // the check answers with an error
            // Replacing the route makes every later isOpen check count itself and get a 500 error.
            server.stub().route("GET", "isy/alumni/isOpen") { failed.incrementAndGet(); StubServer.fail(500, "x") }
        }
        ServerRule.await { failed.get() >= 1 }
        // A later answer (the row's tap) arrives on the main thread after the failed check's answer.
        click(view(R.id.alumniCircle))
        ServerRule.await { shadowOf(main).peekNextStartedActivity() != null }
        // The failed check left the row as it was: visible.
        assertEquals(View.VISIBLE, view(R.id.alumniCircle).visibility)
    }

    @Test
    fun alumniRowTapOpensInitOrMainOrToastsTheFailure() {
        openMy()
        awaitRow(View.VISIBLE)
        // Taps the row, waits for a start and consumes it, so each call checks only its own tap.
        fun tapOpens(screen: Class<*>) {
            click(view(R.id.alumniCircle))
            ServerRule.await { shadowOf(main).peekNextStartedActivity() != null }
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // No profile exists yet for the signed-in user, so the tap opens the init screen.
        tapOpens(AlumniInitActivity::class.java) // no alumni profile yet
        // A profile stored under the user id 10001 makes the next tap open the feed instead.
        alumni().getAsJsonObject("profiles").add("10001", JsonObject().apply {
            addProperty("userId", "10001"); addProperty("nickname", "张明")
        })
        tapOpens(AlumniMainActivity::class.java)
        // Blanking the user id and token makes the tap show a toast rather than start a screen.
        UserSPUtil.putString(app, "userId", "") // signed out: no user and no token
        UserSPUtil.putString(app, "accessToken", "")
        click(view(R.id.alumniCircle))
        ServerRule.await { ShadowToast.getTextOfLatestToast() == "请先登录" }
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun eventsReloadTheAvatarAndTheName() {
        val fetched = AtomicInteger() // the signed-in user's avatar requests
        // Every avatar request gets an error answer, but only requests for user 10001 are counted.
        server.stub().route("GET", "isy/avatar/picture") { r ->
            if (r.param("userId") == "10001") fetched.incrementAndGet()
            StubServer.fail(1002, "未上传头像")
        }
        openMy()
        // Opening the tab fetches the avatar once.
        ServerRule.await { fetched.get() == 1 }
        UserSPUtil.putString(app, "userName", "李雷")
        EventBus.getDefault().post(UpdateNameEvent())
        // The name is read back from storage on the event, so draining the looper is enough; the
        // avatar needs a server round trip, hence await below.
        idle()
        assertEquals("李雷", text(R.id.userName))
        UserSPUtil.putString(app, "systemTime", "2") // the key a new upload leaves (ChangeImgActivity)
        EventBus.getDefault().post(UpdateIconEvent())
        // The icon event causes a second avatar request.
        ServerRule.await { fetched.get() == 2 }
    }
}
