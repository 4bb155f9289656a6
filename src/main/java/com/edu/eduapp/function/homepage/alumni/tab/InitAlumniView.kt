/*
 * Builds and runs the alumni-circle feed inside the given FrameLayout. It inflates the layout
 * once, wires the header buttons, and sets up a RecyclerView backed by AlumniAdapter, plus a
 * SmartRefreshLayout whose refresh and load-more both call getList. initManager has to run before
 * initAlumniMain, because the adapter is built from the lateinit fragmentManager and
 * lifecycleOwner. Paging works by cursor: dynamicId holds the id of the last loaded item and
 * infoType holds the chosen label filter, and both go into each request. Logged-out users follow a
 * separate, single-page path with no message count, and clearView drops the view references so the
 * next initAlumniMain inflates again.
 */
package com.edu.eduapp.function.homepage.alumni.tab

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.edu.eduapp.R
import com.edu.eduapp.dialog.DialogUtil
import com.edu.eduapp.function.homepage.alumni.AlumniPresenter
import com.edu.eduapp.function.homepage.alumni.MpListActivity
import com.edu.eduapp.function.homepage.alumni.MsgNtfActivity
import com.edu.eduapp.function.homepage.alumni.ReleaseInfoActivity
import com.edu.eduapp.function.homepage.alumni.SearchAlumniActivity
import com.edu.eduapp.function.homepage.alumni.UserCenterActivity
import com.edu.eduapp.http.bean.AlumniBody
import com.edu.eduapp.http.bean.AlumniLabelBean
import com.edu.eduapp.http.bean.AlumniListBean
import com.edu.eduapp.http.bean.MpBean
import com.edu.eduapp.http.bean.RefreshDyBean
import com.edu.eduapp.popupwindow.LabelWindow
import com.edu.eduapp.utils.GlideUtil
import com.edu.eduapp.utils.ToastUtil
import com.edu.eduapp.utils.share_data.UserSPUtil
import com.edu.eduapp.widget.MyLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.Serializable

/**
 * Acts as the click listener for every header view. Both the back button and the label popup cast
 * context to Activity, so the context passed in must be an Activity.
 */
class InitAlumniView(
    private val context: Context,
    private val alumniContent: FrameLayout,
    private var presenter: AlumniPresenter,
    private var dialogUtil: DialogUtil
) : View.OnClickListener {

    /**
     * Assigned only in initManager; reading it earlier throws UninitializedPropertyAccessException
     * when the adapter is created.
     */
    lateinit var fragmentManager: FragmentManager
    private var mainView: View? = null
    private var newMessageNum: TextView? = null
    private var label: TextView? = null
    private var recyclerview: RecyclerView? = null
    private var adapter: AlumniAdapter? = null
    private var smartRefresh: SmartRefreshLayout? = null
    private var userCenter: ImageView? = null
    private var getNewMsg = false
    lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Label id sent as lableId on each logged-in request; 0 goes with the "all" label text set in
     * reset.
     */
    private var infoType = 0
    /**
     * Paging cursor: the id of the last item received. It is cleared to "" on pull-to-refresh so
     * the request starts from the first page.
     */
    private var dynamicId = ""


    fun initManager(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) {
        this.fragmentManager = fragmentManager
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Returns early when the screen is already built, so clearAllView and the inflation run only
     * once until clearView nulls mainView.
     */
    fun initAlumniMain(clearAllView: () -> Unit) {
        getNewMsg = true
        if (mainView != null) {
            return
        }
        clearAllView()
        // With attachToRoot true, inflate returns the root, so mainView is alumniContent itself
        // and the lookups below search the whole container.
        mainView =
            LayoutInflater.from(context).inflate(R.layout.alumni_circle_main_layout, alumniContent, true)
        val search = mainView?.findViewById<ImageView>(R.id.searchInfo)
        search?.setOnClickListener(this)
        label = mainView?.findViewById(R.id.label)
        label?.setOnClickListener(this)
        val release = mainView?.findViewById<ImageView>(R.id.releaseInfo)
        release?.setOnClickListener(this)
        val newMessage = mainView?.findViewById<FrameLayout>(R.id.newMessage)
        newMessage?.setOnClickListener(this)
        userCenter = mainView?.findViewById(R.id.userCenter)
        userCenter?.setOnClickListener(this)
        // Has to come after userCenter is looked up, otherwise there is no view to load the avatar
        // into.
        updateHeader()
        val back = mainView?.findViewById<ImageView>(R.id.img_back)
        back?.setOnClickListener(this)
        newMessageNum = mainView?.findViewById(R.id.newMessageNum)
        newMessageNum?.visibility = View.GONE
        recyclerview = mainView?.findViewById(R.id.recyclerview)
        val layoutManager = MyLinearLayoutManager(context)
        recyclerview?.layoutManager = layoutManager
        recyclerview?.setAnimation(null)
        // Item animations are switched off and up to 20 offscreen rows are kept cached, so rows
        // that are rebound do not flicker or re-inflate.
        recyclerview?.itemAnimator = null
        recyclerview?.setItemViewCacheSize(20)
        recyclerview?.isDrawingCacheEnabled = true
        adapter = AlumniAdapter(context, lifecycleOwner)
        adapter?.setManager(fragmentManager)
        // Lets the adapter ask the list to scroll vertically by y pixels.
        adapter?.setAdapterListener(object : AlumniAdapter.AdapterListener {
            override fun smoothScrollBy(y: Int) {
                recyclerview?.smoothScrollBy(0, y)
            }
        })
        recyclerview?.adapter = adapter
        // Pause image loading while the list is scrolling
        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState ==
                    RecyclerView.SCROLL_STATE_IDLE
                ) {
                    Glide.with(context).resumeRequests()
                } else {
                    Glide.with(context).pauseRequests()
                }
            }
        })
        smartRefresh = mainView?.findViewById(R.id.smartRefresh)
        // Refresh clears the cursor and reloads from the start, while load-more keeps dynamicId so
        // the next page follows the last item shown.
        smartRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                dynamicId = ""
                getList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getList()
            }
        })
        // Starts the first load through onRefresh, so the initial page comes through the same
        // listener path as a manual pull.
        smartRefresh?.autoRefresh()
        // The logged-out path never appends data, so load-more is disabled and the unread count is
        // not fetched.
        if (UserSPUtil.notLogin(context)) {
            smartRefresh?.setEnableLoadMore(false)
        } else {
            getMsgNumber()
        }
    }

    /**
     * Loads the stored "alumniIcon" value as a circular avatar into userCenter; it is also public
     * so callers can redraw it after the icon changes.
     */
    fun updateHeader() {
        GlideUtil.circleHead(
            userCenter, context, UserSPUtil.getString(
                context, "alumniIcon"
            )
        )
    }

    /**
     * If UserSPUtil.notAllowAccessTo is true, every button, including back, is ignored.
     */
    override fun onClick(v: View?) {
        if (UserSPUtil.notAllowAccessTo(context)) {
            return
        }
        when (v?.id) {
            R.id.searchInfo -> {
                val intent = Intent(context, SearchAlumniActivity::class.java)
                context.startActivity(intent)
            }
            R.id.img_back -> {
                (context as Activity).finish()
            }
            R.id.userCenter -> {
                // A progress dialog stays up until either callback fires. An empty list opens
                // UserCenterActivity with the user's own userId; a non-empty list opens
                // MpListActivity with useType 1 and the list.
                var motherProgramActivity: Class<*> = UserCenterActivity::class.java
                var intent: Intent? = null
                dialogUtil.showPromptDialog()
                presenter.getMyMpList(object : AlumniPresenter.MpListListener {
                    override fun success(bean: List<MpBean>) {
                        dialogUtil.dismissPromptDialog()
                        if (bean.isEmpty()) {
                            intent = Intent(context, motherProgramActivity)
                            intent?.putExtra("userId", UserSPUtil.getString(context, "userId"))
                        } else {
                            motherProgramActivity = MpListActivity::class.java
                            intent = Intent(context, motherProgramActivity)
                            intent?.putExtra("useType", 1)
                            intent?.putExtra("list", bean as Serializable)
                        }
                        context.startActivity(intent)
                    }

                    override fun onFail(msg: String) {
                        dialogUtil.dismissPromptDialog()
                        ToastUtil.show(msg)
                    }
                })
            }
            R.id.newMessage -> {
                val intent = Intent(context, MsgNtfActivity::class.java)
                context.startActivity(intent)
            }
            R.id.label -> {
                presenter.getAllLabel() { label(it) }
            }
            // Same branching as userCenter: an empty list goes straight to ReleaseInfoActivity,
            // otherwise MpListActivity receives the list with no useType extra.
            R.id.releaseInfo -> {
                var motherProgramActivity: Class<*> = ReleaseInfoActivity::class.java
                var intent: Intent? = null
                dialogUtil.showPromptDialog()
                presenter.getMyMpList(object : AlumniPresenter.MpListListener {
                    override fun success(bean: List<MpBean>) {
                        dialogUtil.dismissPromptDialog()
                        if (bean.isEmpty()) {
                            intent = Intent(context, motherProgramActivity)
                        } else {
                            motherProgramActivity = MpListActivity::class.java
                            intent = Intent(context, motherProgramActivity)
                            intent?.putExtra("list", bean as Serializable)
                        }
                        context.startActivity(intent)
                    }

                    override fun onFail(msg: String) {
                        dialogUtil.dismissPromptDialog()
                        ToastUtil.show(msg)
                    }
                })
            }
        }
    }

    /**
     * Chooses the request by login state. Logged-out users get a plain list call rendered through
     * setLoginView, and logged-in users get a paged, label-filtered request.
     */
    private fun getList() {
        if (UserSPUtil.notLogin(context)) {
            presenter.getAlumniList(object : AlumniPresenter.ListDataListener {
                override fun initData(result: List<AlumniListBean>) {
                    // Records the last item's id in dynamicId before the rows are shown through
                    // setLoginView.
                    dynamicId = result[result.size - 1].id.toString()
                    adapter?.setLoginView(result)
                }

                override fun addData(result: List<AlumniListBean>) {
                }

                override fun noData(msg: String) {
                    adapter?.setLoginView(null)
                }

                override fun noMore(msg: String) {
                    smartRefresh?.finishLoadMoreWithNoMoreData()
                }

                // Whichever indicator is running gets closed, so a single callback ends both a
                // refresh and a load-more.
                override fun loadingFinish() {
                    if (smartRefresh != null) {
                        if (smartRefresh!!.isRefreshing) {
                            smartRefresh?.finishRefresh()
                        }
                        if (smartRefresh!!.isLoading) {
                            smartRefresh?.finishLoadMore()
                        }
                    }
                }

                override fun loadingFail(msg: String) {
                    ToastUtil.show(msg)
                }
            })
            return
        }
        // Example: the first refresh sends startActionId "" with pageSize 10. If the last returned
        // item has id 57, the next load-more sends "57" together with the current infoType as
        // lableId.
        val body = AlumniBody()
        body.myUserId = UserSPUtil.getString(context, "userId")
        body.pageSize = 10
        body.startActionId = dynamicId
        body.lableId = infoType.toString()
        presenter.getAlumniList(body, object : AlumniPresenter.ListDataListener {
            override fun initData(result: List<AlumniListBean>) {
                // initData replaces the adapter contents, and addData below appends to them; both
                // move the cursor to the newest last id.
                dynamicId = result[result.size - 1].id.toString()
                adapter?.init(result)
            }

            override fun addData(result: List<AlumniListBean>) {
                dynamicId = result[result.size - 1].id.toString()
                adapter?.addData(result)
            }

            override fun noData(msg: String) {
                // Shows the "no dynamics" string in place of the list.
                adapter?.setEmpty(context.getString(R.string.edu_no_dy))
            }

            // Ends load-more with the footer in its no-more-data state.
            override fun noMore(msg: String) {
                smartRefresh?.finishLoadMoreWithNoMoreData()
            }

            override fun loadingFinish() {
                if (smartRefresh != null) {
                    if (smartRefresh!!.isRefreshing) {
                        smartRefresh?.finishRefresh()
                    }
                    if (smartRefresh!!.isLoading) {
                        smartRefresh?.finishLoadMore()
                    }
                }
            }

            override fun loadingFail(msg: String) {
                ToastUtil.show(msg)
            }
        })
    }

    /**
     * Puts the filter back to "all" and reloads. autoRefresh goes through onRefresh, which also
     * clears dynamicId.
     */
    fun reset() {
        label?.setText(R.string.edu_alumni_all_list)
        infoType = 0
        smartRefresh?.autoRefresh()
    }


    fun scrollToPosition() {
        recyclerview?.scrollToPosition(0)
    }

    /**
     * Removes the entry with this id from the adapter, if the screen is currently built.
     */
    fun deleteDy(dyId: Long) {
        adapter?.deleteDy(dyId)
    }

    /**
     * Forwards the updated data for the entry with this id to the adapter.
     */
    fun refreshDy(dyId: Long, bean: RefreshDyBean) {
        adapter?.refreshDy(dyId, bean)
    }

    /**
     * Shows the unread-notification badge; nothing happens for logged-out users.
     */
    fun getMsgNumber() {
        if (UserSPUtil.notLogin(context)) {
            return
        }
        presenter.getNewMsg(object : AlumniPresenter.NewMsgListener {
            override fun newMsgNum(num: Int) {
                newMessageNum?.let {
                    // A count of zero hides the badge and skips the text update.
                    if (num == 0) {
                        it.visibility = View.GONE
                        return
                    }

                    // Counts from 1 to 98 are shown as they are, for example 5 becomes "5"; 99 and
                    // above are shown as "99+".
                    if (1 <= num && 98 >= num) {
                        it.visibility = View.VISIBLE
                        it.text = num.toString()
                    } else {
                        it.visibility = View.VISIBLE
                        it.text = "99+"
                    }
                }
            }
        })
    }

    /**
     * Opens the label popup anchored to the label view, with the current infoType passed in as the
     * selected label.
     */
    fun label(result: List<AlumniLabelBean>) {
        val labelWindow = LabelWindow(context as Activity, result, infoType)
        labelWindow.show(label)
        labelWindow.setListener(object : LabelWindow.LabelListener {
            override fun setLabel(bean: AlumniLabelBean) {
                // Picking the label that is already active returns without dismissing the popup or
                // reloading.
                if (infoType == bean.id) {
                    return
                }
                infoType = bean.id
                label?.text = bean.content
                labelWindow.dismiss()
                // Clears the old rows before autoRefresh, so entries from the previous label are
                // not shown while the new page loads.
                adapter?.clear()
                smartRefresh?.autoRefresh()
            }
        })
    }

    /**
     * Drops only the view references. fragmentManager, lifecycleOwner, infoType and dynamicId keep
     * their values for the next initAlumniMain.
     */
    fun clearView() {
        mainView = null
        newMessageNum = null
        label = null
        recyclerview = null
        adapter = null
        smartRefresh = null
    }
}
