/*
 * Fetches the work-tab configuration in viewModelScope and reports the outcome to a LabelListener.
 * A successful status with a non-empty columnConfig goes to labelList. A null or empty list, a
 * non-success status or any thrown error goes to labelFail, with the message taken from the
 * config, the response or ThrowUtil. Whenever the status is successful, the config name and a tip
 * are also passed to saveTips, and the name is posted as an EventHHName.
 */
package com.edu.eduapp.function.homepage.work

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.edu.eduapp.CombAppConfig
import com.edu.eduapp.base.MyApplication
import com.edu.eduapp.function.homepage.work.api.EventHHName
import com.edu.eduapp.function.homepage.work.api.HHApiHelper
import com.edu.eduapp.function.homepage.work.api.HHConfigBean
import com.edu.eduapp.function.homepage.work.api.WorkBean
import com.edu.eduapp.koltin.api.ThrowUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FragmentWorkModel : ViewModel() {

    fun getLabel(listener: LabelListener) {
        // A new list is built on every call, so the listener never gets the config's own list
        // object.
        val labels = mutableListOf<WorkBean>()

        viewModelScope.launch {
            try {
                val api = HHApiHelper.getInstance().create()
                // The endpoint is the base address from CombAppConfig followed by the fixed path.
                val result = api.foundConfig(CombAppConfig.getISYComb() + "foundUser/foundConfig")
                if (result.status == HHApiHelper.SUCCESS) {
                    // If the result is not an HHConfigBean the cast throws, and the catch below
                    // turns that into labelFail.
                    val workConfigBean = result.result as HHConfigBean
                    val columnConfig = workConfigBean.columnConfig
                    if (columnConfig != null && columnConfig.isNotEmpty()) {
                        labels.addAll(columnConfig)
                        listener.labelList(labels)
                    } else {
                        listener.labelFail(workConfigBean.config.alertConfigJson.no_colunm)
                    }
                    // This runs after either column branch, so saveTips and the event still fire
                    // after labelFail for an empty column list.
                    val configName = workConfigBean.config.name
                    val w = workConfigBean.config.alertConfigJson.no_useful_colunm
                    listener.saveTips(w, configName)
                    EventBus.getDefault().post(EventHHName(configName))
                } else {
                    listener.labelFail(result.msg)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                listener.labelFail(MyApplication.getContext().getString(ThrowUtil.throwToast(e)))
            }
        }
    }

    /**
     * viewModelScope resumes on the main dispatcher, so these callbacks can touch views directly.
     */
    interface LabelListener {
        fun labelList(label: List<WorkBean>)
        fun labelFail(msg: String)

        // 工作台所属功能名称
        fun saveTips(msg: String, columnName: String)
    }
}
