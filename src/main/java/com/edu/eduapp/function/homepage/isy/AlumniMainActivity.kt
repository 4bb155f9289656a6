/*
 * Hosts the alumni feed. initView builds an InitAlumniView over viewGroupAlumni with a shared
 * presenter and DialogUtil. EventBus events are then routed on the main thread to that view to
 * scroll, reset, remove or refresh posts and update the header. The message count is fetched again
 * on each resume. onDestroy drops the view reference, so events delivered afterwards do nothing
 * through the safe calls.
 */
package com.edu.eduapp.function.homepage.isy

import com.edu.eduapp.base.ViewActivity
import com.edu.eduapp.databinding.ActivityAlumniMainBinding
import com.edu.eduapp.dialog.DialogUtil
import com.edu.eduapp.event.ChangeInfoEvent
import com.edu.eduapp.event.DeleteDyEvent
import com.edu.eduapp.event.RefreshDyEvent
import com.edu.eduapp.event.RefreshEvent
import com.edu.eduapp.function.homepage.alumni.AlumniPresenter
import com.edu.eduapp.function.homepage.alumni.AlumniPresenter.RefreshListener
import com.edu.eduapp.function.homepage.alumni.tab.InitAlumniView
import com.edu.eduapp.function.homepage.alumni.tab.StopUsingView
import com.edu.eduapp.http.bean.RefreshDyBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlumniMainActivity : ViewActivity<ActivityAlumniMainBinding>() {

    private lateinit var dialogUtil: DialogUtil

    private var alumniView: InitAlumniView? = null
    private lateinit var presenter: AlumniPresenter

    private var stopUsingView: StopUsingView? = null

    override fun setLayout() {
        setBind(ActivityAlumniMainBinding.inflate(layoutInflater))
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initView() {

        dialogUtil = DialogUtil(supportFragmentManager)

        presenter = AlumniPresenter(context, this)

        alumniView = InitAlumniView(context, bind.viewGroupAlumni, presenter, dialogUtil)

        alumniView?.initManager(supportFragmentManager, this)

        // An empty callback is passed, so this activity does nothing when initAlumniMain reports
        // back.
        alumniView?.initAlumniMain {
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from other screens, so the count is re-queried
        // each time.
        alumniView?.getMsgNumber()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshEvent) {
        // Status 0 scrolls and resets the list, 1 only scrolls, and any other value is ignored.
        if (event.status == 0) {
            alumniView?.scrollToPosition()
            alumniView?.reset()
        } else if (event.status == 1) {
            alumniView?.scrollToPosition()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteDy(event: DeleteDyEvent) {
        alumniView?.deleteDy(event.dyId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDy(event: RefreshDyEvent) {
        // The post id is sent as a string. A null bean leaves the shown post unchanged.
        presenter.refreshDy(event.dyId.toString(), object : RefreshListener {
            override fun refresh(bean: RefreshDyBean?) {
                if (null != bean) {
                    alumniView?.refreshDy(event.dyId, bean)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: ChangeInfoEvent) {
        // Only status 0 updates the header; other statuses are ignored.
        if (event.status == 0) {
            alumniView?.updateHeader()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        alumniView = null
    }
}
