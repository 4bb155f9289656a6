/*
 * Shows one contact list chosen by the "type" extra: departments, colleagues, classes a teacher
 * takes, classmates, all classmates, or head teachers and teachers. initView reads the extras and
 * starts a load through getData, which picks the ContactPresenter call that matches the type. The
 * presenter answers through one of the ContactView callbacks. Each callback ends the
 * pull-to-refresh and the prompt dialog, turns its beans into OrganizationBean rows marked GROUP
 * or PERSON, and passes them to setData, which fills the adapter or shows its empty state.
 * Pull-to-refresh runs getData again with the same type and code.
 */
package com.edu.eduapp.function.homepage.cantact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.eduapp.R;
import com.edu.eduapp.adapter.OrganizationAdapter;
import com.edu.eduapp.base.BaseActivity;
import com.edu.eduapp.function.search.SearchContactActivity;
import com.edu.eduapp.http.bean.ClassTakeBean;
import com.edu.eduapp.http.bean.ClassmateBean;
import com.edu.eduapp.http.bean.ColleagueBean;
import com.edu.eduapp.http.bean.DepartmentBean;
import com.edu.eduapp.http.bean.OrganizationBean;
import com.edu.eduapp.http.bean.TeacherBean;
import com.edu.eduapp.koltin.TalkingTools;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrganizationActivity extends BaseActivity implements ContactPresenter.ContactView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.title)
    TextView title;

    /**
     * Values the caller puts in the "type" extra; getData switches on them, and the adapter is
     * built with the same string.
     */
    public static final String DEPT = "dept";//获取部门
    public static final String COLLEAGUE = "colleague";//所属部门同事
    public static final String CLASSES = "classes";//教师所带班级
    public static final String CLASSMATE = "classmate";//班级同学
    public static final String ALL_CLASSMATE = "allClassmate";//全部同学
    public static final String TEACHERS = "teachers";//班主任和老师

    /**
     * Set once in initView from the intent and read by getData on every load; a value that matches
     * none of the constants sends no request.
     */
    private String type;
    /**
     * Code from the "code" extra, sent only for DEPT, CLASSMATE and ALL_CLASSMATE loads; initView
     * replaces the empty default with the extra, which may be null.
     */
    private String code = "";
    private ContactPresenter presenter;
    private OrganizationAdapter adapter;

    @Override
    protected void initView() {
        (presenter = new ContactPresenter(this,this)).setLife(this);
        type = getIntent().getStringExtra("type");
        String contactName = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        title.setText(contactName);
        tv_center.setText(R.string.search_all_contact);
        // The adapter is created before the first getData, so every response callback has it to
        // fill.
        adapter = new OrganizationAdapter(this,type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Each load fetches the full list for the type, so load-more is switched off and only
        // pull-to-refresh stays active.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        // The prompt dialog covers the first load; later loads use the refresh header, and every
        // callback dismisses both.
        showPromptDialog();
        getData();
    }

    private void getData() {
        switch (type) {
            case DEPT: {
                //组织机构
                TalkingTools.INSTANCE.onEventCount("通讯录-组织机构");
                presenter.getDepartmentList(code);
                break;
            }
            case COLLEAGUE: {
                //部门同事
                TalkingTools.INSTANCE.onEventCount("通讯录-部门同事");
                // The colleague, classmate and teacher lists are keyed by the saved "userId",
                // while the class-taken list below uses the saved "keyId".
                presenter.getColleagueList(UserSPUtil.getString(this, "userId"));
                break;
            }
            case CLASSES: {
                //所带班级
                TalkingTools.INSTANCE.onEventCount("通讯录-所带班级");
                presenter.getClassTakeList(UserSPUtil.getString(this, "keyId"));
                break;
            }
            case CLASSMATE: {
                //班级学生
                TalkingTools.INSTANCE.onEventCount("通讯录-同班同学");
                // The second argument separates the two classmate lists: 1 for CLASSMATE and 2 for
                // ALL_CLASSMATE, both scoped by the same code.
                presenter.getClassmateList(UserSPUtil.getString(this, "userId"), 1, code);
                break;
            }
            case ALL_CLASSMATE: {
                //全部学生
                presenter.getClassmateList(UserSPUtil.getString(this, "userId"), 2, code);
                break;
            }
            case TEACHERS: {
                //班主任和老师
                TalkingTools.INSTANCE.onEventCount("通讯录-辅导员和老师");
                presenter.getTeacher(UserSPUtil.getString(this, "userId"));
                break;
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_organization;
    }

    @OnClick({R.id.img_back, R.id.ll_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The search bar opens the contact search screen and leaves this one open underneath.
            case R.id.ll_center:
                Intent intent = new Intent();
                intent.setClass(this, SearchContactActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDepartmentResponse(DepartmentBean bean) {
        // Closing the refresh and the dialog before building rows means they end even when the
        // response yields no rows.
        closeRefresh();
        dismissPromptDialog();
        List<OrganizationBean> organizationBeans = new ArrayList<>();
        // Child departments are added before users, so department rows come above people; for
        // example, 2 children and 3 users give rows GROUP, GROUP, PERSON, PERSON, PERSON.
        if (bean.childDept!=null&&bean.childDept.size()>0){
            for (DepartmentBean.ChildDeptBean dept : bean.childDept){
                OrganizationBean organizationBean = new OrganizationBean();
                // GROUP marks a row carrying a code and a member count. PERSON marks a person
                // row carrying a name, IM id and roles.
                organizationBean.setType(OrganizationAdapter.GROUP);
                organizationBean.setCode(dept.code);
                organizationBean.setDepeName(dept.name);
                organizationBean.setUserNum(dept.userNum);
                organizationBeans.add(organizationBean);
            }
        }
        if (bean.userInfo!=null&&bean.userInfo.size()>0){
            for (DepartmentBean.UserInfoBean user : bean.userInfo){
                OrganizationBean organizationBean = new OrganizationBean();
                organizationBean.setType(OrganizationAdapter.PERSON);
                organizationBean.setName(user.name);
                organizationBean.setImId(user.imId);
                organizationBean.setDepeName(user.depeName);
                organizationBean.setRoleList(user.roleList);
                organizationBeans.add(organizationBean);
            }
        }
        setData(organizationBeans);
    }

    @Override
    public void onColleagueResponse(List<ColleagueBean> colleagueBeans) {
        closeRefresh();
        dismissPromptDialog();
        List<OrganizationBean> organizationBeans = new ArrayList<>();
        // A null or empty list falls through to setData with no rows, which shows the empty state.
        if (colleagueBeans!=null&&colleagueBeans.size()>0){
            for (ColleagueBean bean : colleagueBeans){
                OrganizationBean organizationBean = new OrganizationBean();
                organizationBean.setType(OrganizationAdapter.PERSON);
                organizationBean.setName(bean.name);
                organizationBean.setDepeName(bean.depeName);
                organizationBean.setImId(bean.imId);
                organizationBean.setRoleList(bean.roleList);
                organizationBeans.add(organizationBean);
            }
        }
        setData(organizationBeans);
    }

    @Override
    public void onClassTakeResponse(List<ClassTakeBean> classTakeBeans) {
        closeRefresh();
        dismissPromptDialog();
        List<OrganizationBean> organizationBeans = new ArrayList<>();
        if (classTakeBeans!=null&&classTakeBeans.size()>0){
            for (ClassTakeBean bean : classTakeBeans){
                OrganizationBean organizationBean = new OrganizationBean();
                // Classes become GROUP rows like child departments, with the class name stored
                // through setDepeName and its member count through setUserNum.
                organizationBean.setType(OrganizationAdapter.GROUP);
                organizationBean.setCode(bean.code);
                organizationBean.setDepeName(bean.name);
                organizationBean.setUserNum(bean.userNum);
                organizationBeans.add(organizationBean);
            }
        }
        setData(organizationBeans);
    }

    @Override
    public void onClassmateResponse(List<ClassmateBean> classmateBeans) {
        closeRefresh();
        dismissPromptDialog();
        List<OrganizationBean> organizationBeans = new ArrayList<>();
        if (classmateBeans!=null&&classmateBeans.size()>0){
            for (ClassmateBean bean : classmateBeans){
                OrganizationBean organizationBean = new OrganizationBean();
                organizationBean.setType(OrganizationAdapter.PERSON);
                organizationBean.setName(bean.name);
                organizationBean.setDepeName(bean.depeName);
                organizationBean.setImId(bean.imId);
                organizationBean.setRoleList(bean.roleList);
                organizationBeans.add(organizationBean);
            }
        }
        setData(organizationBeans);
    }

    @Override
    public void onTeacher(List<TeacherBean> teacherBeans) {
        closeRefresh();
        dismissPromptDialog();
        List<OrganizationBean> organizationBeans = new ArrayList<>();
        if (teacherBeans!=null&&teacherBeans.size()>0){
            for (TeacherBean bean : teacherBeans){
                OrganizationBean organizationBean = new OrganizationBean();
                organizationBean.setType(OrganizationAdapter.PERSON);
                organizationBean.setName(bean.name);
                organizationBean.setDepeName(bean.depeName);
                organizationBean.setImId(bean.imId);
                organizationBean.setRoleList(bean.roleList);
                organizationBeans.add(organizationBean);
            }
        }
        setData(organizationBeans);
    }

    private void setData(List<OrganizationBean> organizationBeans){
        // An empty list, whether from a null response or from no items, shows the adapter's empty
        // view.
        if (organizationBeans.size() == 0){
            //无数据
            adapter.setEmpty();
        }else {
            //有数据
            adapter.initData(organizationBeans);
        }
    }

    @Override
    public void onError(String msg) {
        dismissPromptDialog();
        closeRefresh();
        // The error text goes to the adapter's empty state, so the reason shows where the list
        // would be.
        adapter.setEmpty(msg);
    }

    private void closeRefresh(){
        // unbind sets refreshLayout to null, so a response that arrives after that skips
        // finishRefresh.
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
    }
}
