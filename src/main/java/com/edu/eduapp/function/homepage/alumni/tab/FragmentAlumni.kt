/*
 * The fragment builds its presenter and two views over one shared frame, then starts checkStatus.
 * checkStatus chains isOpen and, for a signed-in user, isInit. Each outcome clears the checking
 * flag and then either shows the feed, shows the closed notice, opens profile setup or toasts. The
 * feed and the closed notice are each given a block that clears the other view and empties the
 * frame before one replaces the other. onDestroyView drops every reference, so callbacks that
 * arrive late do nothing.
 */
package com.edu.eduapp.function.homepage.alumni.tab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.edu.eduapp.R
import com.edu.eduapp.dialog.DialogUtil
import com.edu.eduapp.function.homepage.alumni.AlumniPresenter
import com.edu.eduapp.function.homepage.isy.AlumniInitActivity
import com.edu.eduapp.http.InitAlumniBean
import com.edu.eduapp.utils.ToastUtil
import com.edu.eduapp.utils.share_data.UserSPUtil

/**
 * MainActivity's alumni tab: one FrameLayout that shows either the closed-circle notice
 * (StopUsingView) or the feed (InitAlumniView); a signed-in user without a profile is sent to
 * AlumniInitActivity, a visitor sees the visitor feed.
 */
class FragmentAlumni : Fragment() {

    private var content: FrameLayout? = null
    private var presenter: AlumniPresenter? = null
    private var alumniView: InitAlumniView? = null
    private var stopUsingView: StopUsingView? = null
    /**
     * Set while an isOpen/isInit chain runs; each outcome clears it, and onDestroyView resets it
     * so a new view can check again.
     */
    private var checking = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_alumni, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val frame = view.findViewById<FrameLayout>(R.id.alumniContent)
        content = frame
        val p = AlumniPresenter(requireContext(), viewLifecycleOwner)
        presenter = p
        alumniView = InitAlumniView(requireActivity(), frame, p, DialogUtil(childFragmentManager))
        alumniView?.initManager(childFragmentManager, viewLifecycleOwner)
        stopUsingView = StopUsingView(requireActivity(), frame)
        checkStatus()
    }

    /**
     * Nulls every field tied to the view. checkStatus then returns early, and the ?. calls in
     * pending callbacks do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        content = null
        presenter = null
        alumniView = null
        stopUsingView = null
        checking = false
    }

    /** Asks whether the circle is open and shows what fits; a check already under way is not repeated. */
    fun checkStatus() {
        // No presenter means the view does not exist yet or was destroyed, so there is nothing to
        // show.
        val p = presenter ?: return
        if (checking) return
        checking = true
        p.isOpen(object : AlumniPresenter.StatusListener {
            override fun statusOpen() {
                // Without a login there is no profile to check, so isInit is not called.
                if (UserSPUtil.notLogin(requireContext())) {
                    checking = false
                    showFeed()
                    return
                }
                p.isInit(object : AlumniPresenter.UserStatusListener {
                    override fun initMain(init: InitAlumniBean) {
                        checking = false
                        showFeed()
                    }

                    // The user has no alumni profile; the tab shows nothing new while
                    // AlumniInitActivity runs.
                    override fun goInitUser() {
                        checking = false
                        startActivity(Intent(requireContext(), AlumniInitActivity::class.java))
                    }

                    override fun userStatusFail(msg: String) {
                        checking = false
                        ToastUtil.show(msg)
                    }
                })
            }

            override fun statusClose(msg: String) {
                checking = false
                // setView gets a block that clears the feed and empties the shared frame.
                stopUsingView?.setView(msg) {
                    alumniView?.clearView()
                    content?.removeAllViews()
                }
            }

            // Only toasts; the frame keeps what it showed before.
            override fun statusFail(msg: String) {
                checking = false
                ToastUtil.show(msg)
            }
        })
    }

    private fun showFeed() {
        alumniView?.initAlumniMain {
            stopUsingView?.clearView()
            content?.removeAllViews()
        }
        // The tab is not a screen of its own: its feed has no back button.
        content?.findViewById<View>(R.id.img_back)?.visibility = View.GONE
    }
}
