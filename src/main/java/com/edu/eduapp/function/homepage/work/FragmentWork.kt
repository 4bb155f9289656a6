/*
 * Hosts the work tab, which starts on a loading layout and asks FragmentWorkModel for the column
 * labels, then swaps the contents of viewGroup according to the listener callback that arrives. On
 * success any empty view is dropped and a ViewWork is built from the labels and the child fragment
 * manager. On failure a ViewEmptyInfo shows the message, and its retry action inflates the content
 * layout and asks the model again. statusLight records which status bar mode to restore when the
 * fragment is shown again, and EventBus registration in onCreateView is paired with unregistration
 * in onDestroy.
 */
package com.edu.eduapp.function.homepage.work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.edu.eduapp.R
import com.edu.eduapp.function.homepage.work.api.EventWebBtn
import com.edu.eduapp.function.homepage.work.api.HHSPUtil
import com.edu.eduapp.function.homepage.work.api.WorkBean
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentWork:Fragment(),FragmentWorkModel.LabelListener {
    private var model: FragmentWorkModel? = null
    private lateinit var viewGroup: ViewGroup
    private var viewWork: ViewWork? = null
    private var viewEmptyInfo: ViewEmptyInfo? = null
    /**
     * True while the loading or failure state is showing and false once labels have loaded, so
     * onHiddenChanged can restore the right mode.
     */
    private var statusLight = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_work_loading, container, false)
        EventBus.getDefault().register(this)
        initView(view)
        return view
    }

    fun initView(view: View) {
        viewGroup = view.findViewById<ViewGroup>(R.id.viewGroup)
        // The model is scoped to this fragment, so retries from labelFail reuse the same instance.
        model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(FragmentWorkModel::class.java)
        statusLight = true
        setStatusBar(true)
        // The request runs asynchronously, and its result comes back later through labelList,
        // labelFail and saveTips on this fragment.
        model?.getLabel(this)
    }

    fun setStatusBar(statusLight: Boolean) {
        if (statusLight) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment always switches to dark mode, and showing it again reapplies the saved
        // statusLight value.
        if (hidden) {
            setStatusBar(false)
        } else {
            setStatusBar(statusLight)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWebViewBtn(event: EventWebBtn) {
        // Only status 0 events are applied, and viewWork stays null until labels have loaded, so
        // earlier events have no effect.
        if (event.status == 0) {
            viewWork?.setWeb(event.isCanBack)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewWork = null
        viewEmptyInfo = null
        model = null
    }

    override fun labelList(label: List<WorkBean>) {
        // The empty view is released before the layout is cleared, so a later failure builds a
        // fresh one.
        viewEmptyInfo?.clear()
        viewEmptyInfo = null
        statusLight = false
        setStatusBar(false)
        viewGroup.removeAllViews()
        viewWork = ViewWork(requireContext(), viewGroup)
        viewWork?.initView(label, childFragmentManager)
    }

    override fun labelFail(msg: String) {
        viewGroup.removeAllViews()
        // On repeated failures the existing empty view is kept and only its message changes.
        if (viewEmptyInfo == null) {
            viewEmptyInfo = ViewEmptyInfo(requireContext(), viewGroup)
            viewEmptyInfo?.initView {
                // The retry action clears the failure view, inflates the content layout and
                // repeats the request.
                viewGroup.removeAllViews()
                viewEmptyInfo?.clear()
                viewEmptyInfo = null
                LayoutInflater.from(context)
                    .inflate(R.layout.fragment_work_content, viewGroup, true)
                model?.getLabel(this)
            }
        }
        viewEmptyInfo?.updateMsg(msg)
    }

    override fun saveTips(msg: String, columnName: String) {
        // Stores the model's tip and config name under the keys "error_tip" and "columnName".
        HHSPUtil.putString(context, "error_tip", msg)
        HHSPUtil.putString(context, "columnName", columnName)
    }
}
