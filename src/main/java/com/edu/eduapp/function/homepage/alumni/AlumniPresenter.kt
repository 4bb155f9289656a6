/*
 * Wraps the alumni circle HTTP API: each public method picks an action name, builds a GET with
 * query parameters or a JSON POST, and maps the decoded result onto a listener or callback. All
 * requests share call(), which expects a JSON envelope with status, msg and result, treats status
 * 1000 as success and decodes result with Gson into the requested type. Answers are posted to the
 * main thread through deliver(), which drops them once the owner is destroyed. A url that cannot
 * be built fails at once on the calling thread instead.
 */
package com.edu.eduapp.function.homepage.alumni

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.edu.eduapp.CombAppConfig
import com.edu.eduapp.R
import com.edu.eduapp.function.homepage.work.api.HHApiHelper
import com.edu.eduapp.http.InitAlumniBean
import com.edu.eduapp.http.bean.AlumniBean
import com.edu.eduapp.http.bean.AlumniBody
import com.edu.eduapp.http.bean.AlumniLabelBean
import com.edu.eduapp.http.bean.AlumniListBean
import com.edu.eduapp.http.bean.MpBean
import com.edu.eduapp.http.bean.RefreshDyBean
import com.edu.eduapp.http.bean.SaveAlumniBody
import com.edu.eduapp.utils.ToastUtil
import com.edu.eduapp.utils.share_data.UserSPUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * The alumni circle's server calls (ISY service, paths under isy/alumni/). Every answer is
 * delivered on the main thread, and only while [owner] is not destroyed.
 */
class AlumniPresenter(private val context: Context, private val owner: LifecycleOwner) {

    interface StatusListener {
        fun statusOpen()
        fun statusClose(msg: String)
        fun statusFail(msg: String)
    }

    interface UserStatusListener {
        fun initMain(init: InitAlumniBean)
        fun goInitUser()
        fun userStatusFail(msg: String)
    }

    interface MpListListener {
        fun success(bean: List<MpBean>)
        fun onFail(msg: String)
    }

    interface ListDataListener {
        fun initData(result: List<AlumniListBean>)
        fun addData(result: List<AlumniListBean>)
        fun noData(msg: String)
        fun noMore(msg: String)
        fun loadingFinish()
        fun loadingFail(msg: String)
    }

    interface NewMsgListener {
        fun newMsgNum(num: Int)
    }

    interface ContractListener {
        fun contract(content: String?, mandatory: Boolean)
    }

    interface SaveAlumniListener {
        fun saveSuccess(result: AlumniBean)
        fun saveFail(msg: String)
    }

    interface RefreshListener {
        fun refresh(bean: RefreshDyBean?)
    }

    /**
     * Gson fills these from the result object by field name; a field absent from the JSON keeps
     * the default shown.
     */
    private class OpenState {
        var open = false
        var msg: String? = null
    }

    private class Contract {
        var content: String? = null
    }

    private class NewMsg {
        var num = 0
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun userId() = UserSPUtil.getString(context, "userId")

    /**
     * A null result counts as closed, with an empty message.
     */
    fun isOpen(l: StatusListener) {
        get("isOpen", emptyMap(), OpenState::class.java, { l.statusFail(it) }) { state: OpenState? ->
            if (state?.open == true) l.statusOpen() else l.statusClose(state?.msg ?: "")
        }
    }

    /**
     * A null result means the user has no alumni profile yet, so the listener is sent on to set
     * one up.
     */
    fun isInit(l: UserStatusListener) {
        get("isInit", mapOf("userId" to userId()), InitAlumniBean::class.java, { l.userStatusFail(it) }) { bean: InitAlumniBean? ->
            if (bean == null) l.goInitUser() else l.initMain(bean)
        }
    }

    /**
     * mandatory is not sent to the server; it is handed back unchanged with the fetched text,
     * which may be null.
     */
    fun getContract(l: ContractListener, mandatory: Boolean) {
        get("contract", emptyMap(), Contract::class.java, { ToastUtil.show(it) }) { c: Contract? ->
            l.contract(c?.content, mandatory)
        }
    }

    fun saveAlumniInfo(body: SaveAlumniBody, l: SaveAlumniListener) {
        post("saveInfo", body, AlumniBean::class.java, { l.saveFail(it) }) { bean: AlumniBean? ->
            if (bean == null) {
                l.saveFail(context.getString(R.string.http_error))
            } else {
                // The new photo is stored before saveSuccess, so the listener already reads the
                // updated alumni icon.
                UserSPUtil.putString(context, "alumniIcon", bean.photo ?: "")
                l.saveSuccess(bean)
            }
        }
    }

    /** The visitor's feed: one page, no paging. */
    fun getAlumniList(l: ListDataListener) {
        get("visitorList", emptyMap(), LIST_TYPE, { listFail(l, it) }) { list: List<AlumniListBean>? ->
            answerList(l, true, 0, list)
        }
    }

    /** One page of the feed: the first page when startActionId is empty, else the posts older than it. */
    fun getAlumniList(body: AlumniBody, l: ListDataListener) {
        // Decided when the request is made, so the answer goes to initData or addData according to
        // what was asked, not what came back.
        val first = body.startActionId.isEmpty()
        post("list", body, LIST_TYPE, { listFail(l, it) }) { list: List<AlumniListBean>? ->
            answerList(l, first, body.pageSize, list)
        }
    }

    fun getMyMpList(l: MpListListener) {
        get("myMpList", mapOf("userId" to userId()), object : TypeToken<List<MpBean>>() {}.type, { l.onFail(it) }) { list: List<MpBean>? ->
            l.success(list.orEmpty())
        }
    }

    fun getAllLabel(cb: (List<AlumniLabelBean>) -> Unit) {
        get("labels", emptyMap(), object : TypeToken<List<AlumniLabelBean>>() {}.type, { ToastUtil.show(it) }) { list: List<AlumniLabelBean>? ->
            cb(list.orEmpty())
        }
    }

    /** A failure leaves the badge as it is. */
    fun getNewMsg(l: NewMsgListener) {
        get("newMsg", mapOf("userId" to userId()), NewMsg::class.java, {}) { n: NewMsg? ->
            l.newMsgNum(n?.num ?: 0)
        }
    }

    /** Answers null when the post is gone or the call fails. */
    fun refreshDy(dyId: String, l: RefreshListener) {
        get("dyDetail", mapOf("dyId" to dyId, "userId" to userId()), RefreshDyBean::class.java, { l.refresh(null) }) { bean: RefreshDyBean? ->
            l.refresh(bean)
        }
    }

    private fun listFail(l: ListDataListener, msg: String) {
        l.loadingFinish()
        l.loadingFail(msg)
    }

    /** loadingFinish comes first: finishing a refresh clears the list's no-more state that noMore sets. */
    private fun answerList(l: ListDataListener, first: Boolean, pageSize: Int, list: List<AlumniListBean>?) {
        l.loadingFinish()
        val items = list.orEmpty()
        val noMore = context.getString(R.string.edu_alumni_no_more)
        // An empty answer on the first page means there are no posts at all; on a later page it
        // means the end of the feed.
        if (items.isEmpty()) {
            if (first) l.noData(context.getString(R.string.edu_no_dy)) else l.noMore(noMore)
            return
        }
        if (first) l.initData(items) else l.addData(items)
        // A short page ends paging: with pageSize 10 and 7 items, the 7 are added and noMore
        // follows. The visitor feed passes 0, so once it has items it never reports noMore.
        if (items.size < pageSize) l.noMore(noMore)
    }

    private fun <T> get(action: String, query: Map<String, String>, type: Type, fail: (String) -> Unit, ok: (T?) -> Unit) {
        // The action is appended to the CombAppConfig base, e.g. "labels" gives alumni/labels.
        // HttpUrl.parse returns null for an unusable url, and that failure is reported directly,
        // without going through deliver.
        val url = HttpUrl.parse(CombAppConfig.getISYComb() + "alumni/" + action)
        if (url == null) {
            fail(context.getString(R.string.edu_alumni_net_fail))
            return
        }
        val builder = url.newBuilder()
        query.forEach { (k, v) -> builder.addQueryParameter(k, v) }
        call(Request.Builder().url(builder.build()).get().build(), type, fail, ok)
    }

    private fun <T> post(action: String, body: Any, type: Type, fail: (String) -> Unit, ok: (T?) -> Unit) {
        // Request.Builder.url throws IllegalArgumentException for a url it cannot parse; this
        // becomes the same network-failure message used in get.
        val request = try {
            Request.Builder().url(CombAppConfig.getISYComb() + "alumni/" + action)
                .post(RequestBody.create(JSON, gson.toJson(body))).build()
        } catch (e: IllegalArgumentException) {
            fail(context.getString(R.string.edu_alumni_net_fail))
            return
        }
        call(request, type, fail, ok)
    }

    private fun <T> call(request: Request, type: Type, fail: (String) -> Unit, ok: (T?) -> Unit) {
        HHApiHelper.getInstance().callFactory().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver { fail(context.getString(R.string.edu_alumni_net_fail)) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The outcome is captured as a lambda, so parsing happens on OkHttp's thread and
                // only the callback runs on the main thread. Any exception, including a non-object
                // body or a type mismatch, becomes the generic HTTP error.
                val answer: () -> Unit = try {
                    // use closes the response once the body has been read as text.
                    val text = response.use { it.body()?.string() }
                    if (!response.isSuccessful || text == null) throw IOException("HTTP " + response.code())
                    val obj = JsonParser.parseString(text).asJsonObject
                    // A missing or null status becomes -1 and so counts as failure; the server's
                    // msg, or an empty string, is passed to fail.
                    val status = obj.get("status")?.takeIf { !it.isJsonNull }?.asInt ?: -1
                    val msg = obj.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: ""
                    if (status == SUCCESS) {
                        // A null or missing result decodes to null, and each caller decides what
                        // null means.
                        val result: T? = gson.fromJson(obj.get("result"), type)
                        ({ ok(result) })
                    } else {
                        ({ fail(msg) })
                    }
                } catch (e: Exception) {
                    ({ fail(context.getString(R.string.http_error)) })
                }
                deliver(answer)
            }
        })
    }

    private fun deliver(block: () -> Unit) {
        handler.post {
            // The state is checked when the block runs, not when the answer arrived, so a screen
            // destroyed in between gets no callback.
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) block()
        }
    }

    companion object {
        private const val SUCCESS = 1000
        private val JSON = MediaType.parse("application/json; charset=utf-8")
        /**
         * Built once, since the TypeToken carries the generic list type that Gson needs to decode
         * each element bean.
         */
        private val LIST_TYPE: Type = object : TypeToken<List<AlumniListBean>>() {}.type
        private val gson = Gson()
    }
}
