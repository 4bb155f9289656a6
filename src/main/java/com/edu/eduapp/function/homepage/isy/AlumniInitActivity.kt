/*
 * Sets up a user's alumni profile from a picked head picture, a nickname and a sign. Tapping
 * startAlumni requires a picked file and a non-blank nickname, then asks the presenter for the
 * contract with mandatory set to true. The presenter answers through contract(), which shows
 * ContractDialog. Agreeing there runs startInitInfo. That method uploads the file to the
 * configured alumni_picture URL, saves a SaveAlumniBody carrying the returned photo URL, and opens
 * AlumniMainActivity. The picked file stays in `file` between picking and upload, and the picker's
 * result reaches `util` through onActivityResult.
 */
package com.edu.eduapp.function.homepage.isy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager

import com.edu.eduapp.CombAppConfig
import com.edu.eduapp.R
import com.edu.eduapp.base.ViewActivity
import com.edu.eduapp.databinding.ActivityInitAlumniBinding
import com.edu.eduapp.databinding.InitAlumniCircleLayoutBinding
import com.edu.eduapp.dialog.ContractDialog
import com.edu.eduapp.function.homepage.alumni.AlumniPresenter
import com.edu.eduapp.function.homepage.alumni.AlumniPresenter.ContractListener
import com.edu.eduapp.function.homepage.alumni.AlumniPresenter.SaveAlumniListener
import com.edu.eduapp.http.bean.AlumniBean
import com.edu.eduapp.http.bean.SaveAlumniBody
import com.edu.eduapp.utils.GlideUtil
import com.edu.eduapp.utils.ToastUtil
import com.edu.eduapp.utils.picture.PictureSelectUtil
import com.edu.eduapp.utils.picture.UploadPicture
import com.edu.eduapp.utils.picture.UploadPicture.DataBean
import com.edu.eduapp.utils.picture.UploadPicture.UploadListener
import com.edu.eduapp.utils.share_data.UserSPUtil
import com.edu.eduapp.video.cameralibrary.util.LogUtil
import com.gyf.immersionbar.ImmersionBar

import java.io.File

class AlumniInitActivity : ViewActivity<ActivityInitAlumniBinding>(), View.OnClickListener,
    ContractListener {

    /**
     * The included init layout inside bind; it is assigned in initView, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewBind: InitAlumniCircleLayoutBinding

    /**
     * Built with this activity as ContractListener, so every getContract call answers through
     * contract().
     */
    var presenter: AlumniPresenter? = null

    private var util: PictureSelectUtil? = null

    /**
     * The picked head picture; startAlumni stops while it is null, and startInitInfo uploads it.
     */
    private var file: File? = null


    override fun onCreateViewBefore() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarDarkFont(true)
            .init()
    }

    override fun setLayout() {
        setBind(ActivityInitAlumniBinding.inflate(layoutInflater))
    }

    override fun initView() {

        presenter = AlumniPresenter(context, this)

        viewBind = bind.initAlumni

        bind.backPage.setOnClickListener(this)
        viewBind.headPortrait.setOnClickListener(this)
        viewBind.agreement.setOnClickListener(this)
        viewBind.startAlumni.setOnClickListener(this)

        // After each change of the checkbox, the start button's background and enabled state
        // follow it, so startAlumni is reachable only while it is checked.
        viewBind.readStatus.setOnCheckedChangeListener { compoundButton, check ->
            if (check) {
                viewBind.startAlumni.setBackgroundResource(R.drawable.rounded_corners_radius_4dp_theme)
                viewBind.startAlumni.isEnabled = true
            } else {
                viewBind.startAlumni.setBackgroundResource(R.drawable.rounded_corners_radius_4dp_gray)
                viewBind.startAlumni.isEnabled = false
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the picker result to the latest PictureSelectUtil, which then fires the file
        // listener set in onClick; before any pick, util is null and nothing happens.
        util?.onResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backPage -> {
                finish()
            }
            R.id.headPortrait -> {
                CombAppConfig.isSupportCheck = false
                // Each tap makes a new util, replacing the previous one. The listener is attached
                // after selectPicture, which works because the file only arrives later via
                // onActivityResult.
                util = PictureSelectUtil(this)
                util?.selectPicture()
                util?.setOnFileListener { file ->
                    if (null != file) {
                        LogUtil.e("getFilePath", "getFilePath: " + file.path)
                        this.file = file
                        GlideUtil.circleHead(viewBind.headPortrait, context, file.path)
                    } else {
                        ToastUtil.show("头像选择失败！")
                    }
                }
            }
            R.id.agreement -> {
                // mandatory is false here, so agreeing in the dialog triggers no upload; this path
                // only shows the contract text.
                presenter?.getContract(this, false)
            }
            R.id.startAlumni -> {
                startAlumni()
            }
        }
    }

    /**
     * 检查头像与昵称后获取协议
     */
    private fun startAlumni() {
        // Both the file check and the non-null presenter must pass before getContract runs;
        // otherwise control ends at the head-picture toast.
        if (null != file) {
            val name = viewBind.nickName.text.toString()
            // The name is trimmed first, so a nickname of only spaces counts as empty.
            if (TextUtils.isEmpty(name.trim())) {
                ToastUtil.show(R.string.edu_alumni_name_can_not_empty)
                return
            }
            if (null != presenter) {
                presenter?.getContract(this, true)
                return
            }
        }
        ToastUtil.show(R.string.edu_alumni_head_can_not_empty)

    }

    /**
     * 合同说明
     */
    override fun contract(content: String?, mandatory: Boolean) {
        val dialog = ContractDialog()
        val bundle = Bundle()
        // The dialog gets the text and the mandatory flag as Bundle arguments under these keys.
        bundle.putString("content", content)
        bundle.putBoolean("mandatory", mandatory)
        dialog.arguments = bundle
        dialog.setOnClickListener(object : ContractDialog.OnClickListener {
            override fun agree() {
                // Only the mandatory flow started from startAlumni continues to upload and save.
                if (mandatory) {
                    startInitInfo()
                }

            }
        })
        dialog.show(supportFragmentManager, "contract")
    }

    private fun startInitInfo() {
        val url = coreManager?.config?.alumni_picture
        Log.d("cc", "startInitInfo: $url")
        val picture = UploadPicture(this)
        // reUploadPic takes a list, but here it holds exactly the one picked file.
        val files = mutableListOf<File?>()
        files.add(file)
        picture.reUploadPic(url, files, object : UploadListener {
            override fun showLoading() {
                showPromptDialog()
            }

            // Nickname and sign are read again at this point, so edits made while the upload ran
            // are included. The photo uses the first bean's URL, matching the single uploaded
            // file.
            override fun uploadSuccess(beans: List<DataBean>) {
                val bean = SaveAlumniBody()
                bean.userId = UserSPUtil.getString(context, "userId")
                val name = viewBind.nickName.text.toString()
                bean.nickname = name.trim()
                val str = viewBind.sign.text.toString()
                bean.sign = str.trim()
                bean.photo = beans[0].oUrl
                presenter?.saveAlumniInfo(bean, object : SaveAlumniListener {
                    override fun saveSuccess(result: AlumniBean) {
                        // The loading prompt from showLoading is dismissed first. This activity is
                        // not finished, so it stays below AlumniMainActivity.
                        dismissPromptDialog()
                        val intent = Intent(this@AlumniInitActivity, AlumniMainActivity::class.java)
                        startActivity(intent)
                    }

                    override fun saveFail(msg: String) {
                        dismissPromptDialog()
                        ToastUtil.show(msg)
                    }

                })
            }

            override fun uploadFail(msg: String) {
                // Upload failure also closes the prompt, so the user can retry with the same file.
                dismissPromptDialog()
                ToastUtil.show(msg)
            }

        })
    }

    override fun isBindService(): Boolean {
        return true
    }

    override fun isConfigRequired(): Boolean {
        return true
    }

}
