/*
 * Builds the "my" profile page: initView fills the labels from values stored through UserSPUtil
 * and CASSPUtil, choosing card, account and organization wording from the stored identity. It also
 * registers with EventBus, so the avatar and name refresh when UpdateIconEvent or UpdateNameEvent
 * arrive, until onDestroy unregisters. A single onClick routes every bound row to its screen. The
 * alumni row first asks AlumniPresenter whether the user is set up, and the clear row asks for
 * confirmation in a dialog. onResume and onHiddenChanged share the page-timing calls and ask the
 * presenter again whether the alumni row should show, so its visibility is refreshed each time the
 * page becomes visible.
 */
package com.edu.eduapp.function.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.eduapp.CombAppConfig;
import com.edu.eduapp.R;
import com.edu.eduapp.base.BaseFragment;
import com.edu.eduapp.dialog.DialogUtil;
import com.edu.eduapp.dialog.NoTitleDialog;
import com.edu.eduapp.dialog.TipsPUBDialog;
import com.edu.eduapp.event.UpdateIconEvent;
import com.edu.eduapp.event.UpdateNameEvent;
import com.edu.eduapp.function.homepage.alumni.AlumniPresenter;
import com.edu.eduapp.function.homepage.isy.AlumniInitActivity;
import com.edu.eduapp.function.homepage.isy.AlumniMainActivity;
import com.edu.eduapp.function.homepage.isy.CampusCardActivity;
import com.edu.eduapp.function.homepage.isy.ChangeImgActivity;
import com.edu.eduapp.function.homepage.isy.ISYConfigUtil;
import com.edu.eduapp.function.homepage.isy.MyFileDownActivity;
import com.edu.eduapp.function.homepage.personal.AboutAppActivity;
import com.edu.eduapp.function.homepage.personal.BiometricsActivity;
import com.edu.eduapp.function.homepage.personal.ContactActivity;
import com.edu.eduapp.function.homepage.personal.InvoiceActivity;
import com.edu.eduapp.function.homepage.personal.ProveActivity;
import com.edu.eduapp.function.homepage.personal.PushSettingActivity;
import com.edu.eduapp.function.homepage.personal.UserInfoActivity;
import com.edu.eduapp.function.other.WebViewActivity;
import com.edu.eduapp.http.InitAlumniBean;
import com.edu.eduapp.koltin.TalkingTools;
import com.edu.eduapp.utils.GlideUtil;
import com.edu.eduapp.utils.MyDataCleanManager;
import com.edu.eduapp.utils.NetworkUtils;
import com.edu.eduapp.utils.RoleUtil;
import com.edu.eduapp.utils.ToastUtil;
import com.edu.eduapp.utils.share_data.CASSPUtil;
import com.edu.eduapp.utils.share_data.UserData;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.zhy.view.flowlayout.FlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMy extends BaseFragment {
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userAccount)
    TextView userAccount;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.organization)
    TextView organization;
    @BindView(R.id.orgName)
    TextView orgName;
    @BindView(R.id.userStatus)
    TextView userStatus;
    @BindView(R.id.provName)
    TextView provName;
    @BindView(R.id.flowRoles)
    FlowLayout flowRoles;
    @BindView(R.id.headPortrait)
    ImageView headPortrait;
    @BindView(R.id.openCas)
    LinearLayout openCas;
    @BindView(R.id.organizationLayout)
    LinearLayout organizationLayout;
    /**
     * Taken once in initView and reused by every click handler, dialog listener and presenter
     * callback afterwards.
     */
    private Context context;
    /**
     * Shows the waiting prompt while the alumni status request is in flight; each presenter
     * callback dismisses it.
     */
    private DialogUtil dialogUtil;
    /**
     * Shared by the alumni click (isInit) and isOpenAlumni (isOpen); it is built with this
     * fragment in initView.
     */
    private AlumniPresenter presenter;
    /**
     * Not annotated: the binding class only attaches a click listener to this view, so initView
     * looks it up itself for the visibility changes in isOpenAlumni.
     */
    private LinearLayout alumniCircle;

    @Override
    protected int setLayout() {
        return R.layout.fragment_my_layout;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        presenter = new AlumniPresenter(context, this);
        dialogUtil = new DialogUtil(getFragmentManager());
        // Paired with the unregister in onDestroy; the two update methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        userName.setText(UserSPUtil.getString(context, "userName"));
        RoleUtil.myRole(context, flowRoles);
        GlideUtil.setHeadPicture(headPortrait, context);
        String identity = UserSPUtil.getString(context, "identity");
        // Stays -1 when the stored identity matches none of the six cases; the next switch then
        // changes nothing and hintId stays 0.
        int type = -1;
        switch (identity) {//身份类型
            case "STUDENT"://本科生
                type = 0;
                break;
            case "GRADUATE_STUDENT"://研究生
                type = 1;
                break;
            case "NEW_STUDENT"://新生
                type = 2;
                break;
            case "SYSTEM"://后台
                type = 3;
                break;
            case "TEACHER"://教师
                type = 4;
                break;
            case "OTHER"://其他
                type = 5;
                break;
        }
        int hintId = 0;
        // Students (0 to 2) show their class name from "bjmc", SYSTEM and TEACHER (3 and 4) show
        // their department from "dwmc", and OTHER (5) hides the whole organization row.
        switch (type) {
            case 0:
            case 1:
            case 2:  //学生：新生显示考生号，其余显示学号
                // For example, NEW_STUDENT gives type 2 and the candidate-number label, while
                // STUDENT gives type 0 and the student-number label.
                hintId = type == 2 ? R.string.edu_student_ksh_number : R.string.edu_student_number;
                provName.setText(R.string.edu_student_card);
                organization.setText(R.string.edu_bj);
                String bjmc = UserSPUtil.getString(context, "bjmc");
                if (TextUtils.isEmpty(bjmc)) {
                    orgName.setText(R.string.edu_no_info);
                } else {
                    orgName.setText(bjmc);
                }
                break;
            case 3://后台
            case 4://老师
                hintId = R.string.edu_worker_number;
                provName.setText(R.string.edu_worker_card);
                organization.setText(R.string.edu_bm);
                String dwmc = UserSPUtil.getString(context, "dwmc");
                if (TextUtils.isEmpty(dwmc)) {
                    orgName.setText(R.string.edu_no_info);
                } else {
                    orgName.setText(dwmc);
                }
                break;
            case 5://其他
                hintId = R.string.edu_account_number;
                provName.setText(R.string.edu__business_card);
                organizationLayout.setVisibility(View.GONE);
                break;
        }
        // A hintId of 0 means the identity was not recognised, so userAccount keeps the text it
        // already has from the layout.
        if (hintId != 0) userAccount.setText(hintId);
        String keyId;
        // New students show the "ksh" value, which matches the label picked for type 2; all other
        // identities show "keyId". An empty value falls back to the no-info text.
        if (identity.equals("NEW_STUDENT")) {
            keyId = UserSPUtil.getString(context, "ksh");
        } else {
            keyId = UserSPUtil.getString(context, "keyId");
        }
        if (TextUtils.isEmpty(keyId)) {
            keyId = getString(R.string.edu_no_info);
        }
        account.setText(keyId);
        String status = UserSPUtil.getString(context, "status");
        if (TextUtils.isEmpty(status)) {
            userStatus.setText(R.string.edu_no_info);
        } else {
            userStatus.setText(status);
        }
        // The CAS row stays visible only when both flags read true; either one false hides it.
        boolean openCas = CASSPUtil.getBoolean(context, "openCas");
        boolean isSelfCas = CASSPUtil.getBoolean(context, "isSelfCas");
        //未开启CAS或非自有CAS时隐藏
        if (!openCas || !isSelfCas) {
            this.openCas.setVisibility(View.GONE);
        }
        //修改头像提示
        if (!ISYConfigUtil.getBoolean(context, "user_change")) {
            ISYConfigUtil.putBoolean(context, "user_change", true);
            TipsPUBDialog tipsPUBDialog = new TipsPUBDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "修改头像提示");
            bundle.putString("text", "为了统一您的个人账号信息，请前往 “ 我的 → 个人信息 ”" +
                    " 修改头像后使用  i水院APP");
            bundle.putString("left", getString(R.string.ignore));
            bundle.putString("right", "立即修改");
            tipsPUBDialog.setArguments(bundle);
            tipsPUBDialog.show(getChildFragmentManager(), "changeHeader");
            // The left button only dismisses; the right button opens ChangeImgActivity.
            tipsPUBDialog.setLeftListener(tipsPUBDialog::dismiss);
            tipsPUBDialog.setRightListener(() -> startActivity(new Intent(context,
                    ChangeImgActivity.class)));
        }
        alumniCircle = view.findViewById(R.id.alumniCircle);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.userInfo, R.id.alumniCircle, R.id.prove, R.id.contact, R.id.invoice, R.id.pushSetting,
            R.id.aboutApp, R.id.clear, R.id.helper, R.id.headPortrait, R.id.faceFingerprint, R.id.downFile,
            R.id.campusCard})
    public void onClick(View view) {
        // One case per bound id; several first record a count event through TalkingTools, and
        // userInfo and headPortrait share the same case.
        switch (view.getId()) {
            case R.id.pushSetting:
                startActivity(new Intent(context, PushSettingActivity.class));
                break;
            case R.id.userInfo:
            case R.id.headPortrait:
                TalkingTools.INSTANCE.onEventCount("个人-个人信息");
                startActivity(new Intent(context, UserInfoActivity.class));
                break;
            case R.id.alumniCircle:
                // Without a network this calls NetworkUtils.intent and returns before the prompt
                // dialog is shown, so no dialog is left open.
                if (!NetworkUtils.isNet(context)) {
                    //判断网络
                    NetworkUtils.intent(context);
                    return;
                }
                dialogUtil.showPromptDialog();
                // initMain leads to the alumni main screen, goInitUser to the first-time setup
                // screen, and userStatusFail to a toast with the returned message; each path
                // dismisses the prompt first.
                presenter.isInit(new AlumniPresenter.UserStatusListener() {
                    @Override
                    public void initMain(InitAlumniBean init) {
                        dialogUtil.dismissPromptDialog();
                        Intent intent = new Intent(context, AlumniMainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void goInitUser() {
                        dialogUtil.dismissPromptDialog();
                        Intent intent = new Intent(context, AlumniInitActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void userStatusFail(String msg) {
                        dialogUtil.dismissPromptDialog();
                        ToastUtil.show(msg);
                    }
                });
                break;
            case R.id.faceFingerprint: //生物识别
                startActivity(new Intent(context, BiometricsActivity.class));
                break;
            case R.id.campusCard: //电子校园卡
                startActivity(new Intent(context, CampusCardActivity.class));
                break;
            case R.id.invoice://发票
                TalkingTools.INSTANCE.onEventCount("个人-单位发票");
                startActivity(new Intent(context, InvoiceActivity.class));
                break;
            case R.id.prove://电子证件
                TalkingTools.INSTANCE.onEventCount("个人-电子证件");
                Intent intent = new Intent(context, ProveActivity.class);
                // The title passed on is the card label chosen in initView, for example the
                // student card text for a STUDENT.
                intent.putExtra("title", provName.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.contact://个人-紧急联系人
                TalkingTools.INSTANCE.onEventCount("个人-紧急联系人");
                startActivity(new Intent(context, ContactActivity.class));
                break;
            case R.id.aboutApp://关于我们
                startActivity(new Intent(context, AboutAppActivity.class));
                break;
            case R.id.clear:
                // Used in the message if reading the cache size throws; the exception is only
                // logged.
                String totalCacheSize = "OKB";
                try {
                    totalCacheSize = MyDataCleanManager.getTotalCacheSize(requireContext());
                } catch (Exception e) {
                    Log.d("获取缓存大小", "onclick: " + e.toString());
                }
                // The message is the cache label, then the size, then the two explanation strings.
                String text = getString(R.string.edu_cache) + totalCacheSize + getString(R.string.edu_cache_is_clear) +
                        getString(R.string.edu_cache_chat);
                NoTitleDialog cacheDialog = new NoTitleDialog();
                Bundle bundle = new Bundle();
                bundle.putString("text", text);
                cacheDialog.setArguments(bundle);
                cacheDialog.show(getChildFragmentManager(), "clearDialog");
                // Only the right button gets a listener. It clears the stored user data for the
                // current userId, then the cache files, and then shows the success toast.
                cacheDialog.setRightListener(() -> {
                    UserData.getInstance().clear(context, UserSPUtil.getString(context, "userId"));
                    MyDataCleanManager.clearAllCache(requireContext());//清除缓存文件
                    ToastUtil.show(R.string.edu_cache_clear_success);
                });
                break;
            case R.id.helper:
                Intent intentFeed = new Intent(context, WebViewActivity.class);
                intentFeed.putExtra("name", getString(R.string.edu_helper_feedback));
                intentFeed.putExtra("url", CombAppConfig.getCombHelperUrl());
                startActivity(intentFeed);
                break;
            case R.id.downFile://我的下载
                startActivity(new Intent(context, MyFileDownActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus keeps a reference to the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views; it reloads the stored picture rather than
     * reading anything from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateIconEvent notice) {
        GlideUtil.setHeadPicture(headPortrait, context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateNameEvent notice) {
        userName.setText(UserSPUtil.getString(context, "userName"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page that is hidden when resumed does not start timing; onHiddenChanged starts it when
        // the page is shown.
        if (!isHidden()) {
            TalkingTools.INSTANCE.onEventTimeStart("个人页面");
            isOpenAlumni();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TalkingTools.INSTANCE.onEventTimeEnd("个人页面");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the timing, and showing restarts it and checks the alumni status again, the
        // same as onResume.
        if (hidden) {
            TalkingTools.INSTANCE.onEventTimeEnd("个人页面");
        } else {
            TalkingTools.INSTANCE.onEventTimeStart("个人页面");
            isOpenAlumni();
        }
    }

    /**
     * statusOpen shows the alumni row and statusClose hides it. statusFail leaves it as it was, so
     * a failed request keeps the last known visibility.
     */
    private void isOpenAlumni() {
        presenter.isOpen(new AlumniPresenter.StatusListener() {
            @Override
            public void statusOpen() {
                alumniCircle.setVisibility(View.VISIBLE);
            }

            @Override
            public void statusClose(String msg) {
                alumniCircle.setVisibility(View.GONE);
            }

            @Override
            public void statusFail(String msg) {
            }
        });
    }
}
