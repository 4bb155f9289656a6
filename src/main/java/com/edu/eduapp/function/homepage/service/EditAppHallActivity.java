/*
 * initView sets up the title bar, the save button and the list, then loads data in a fixed order.
 * The user's services load first and all categories second. The second request starts even when
 * the first one fails, and only it closes the progress dialog. save builds its body from the
 * adapter's current rows, and it works only once the user's services have loaded and no save is
 * pending. Each request is tied to this activity's lifecycle through request.
 */
package com.edu.eduapp.function.homepage.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.CombAppConfig;
import com.edu.eduapp.R;
import com.edu.eduapp.adapter.EditAppAdapter;
import com.edu.eduapp.base.BaseActivity;
import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.edu.eduapp.http.ResultCallBack;
import com.edu.eduapp.http.RxJavaUtils;
import com.edu.eduapp.http.bean.AllServiceBean;
import com.edu.eduapp.http.bean.MyServiceBean;
import com.edu.eduapp.http.bean.Result;
import com.edu.eduapp.http.bean.SaveServiceBody;
import com.edu.eduapp.utils.ToastUtil;
import com.edu.eduapp.utils.share_data.UserSPUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * Edit my services: loads the user's services and then all service categories into EditAppAdapter;
 * the title bar's save button posts the new list and order (sortNum) and closes the page.
 */
public class EditAppHallActivity extends BaseActivity {
    /**
     * Kept so getFirstItem can ask which row is first on screen.
     */
    private LinearLayoutManager layoutManager;
    private EditAppAdapter adapter;
    private final ServiceApi api = HHApiHelper.getInstance().create(ServiceApi.class);
    /** Saving is possible once my services are in the list, so a save never drops them. */
    private boolean loaded;
    /**
     * Blocks a second save while one is pending; only a failure clears it, because a successful
     * save closes the page.
     */
    private boolean saving;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_app_hall;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(R.string.edit_service_title);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        TextView save = findViewById(R.id.right_btn);
        save.setVisibility(View.VISIBLE);
        save.setText(R.string.avatar_save);
        save.setOnClickListener(v -> save());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EditAppAdapter(this);
        recyclerView.setAdapter(adapter);
        // The dialog stays up through both loads; only loadAllService dismisses it.
        showPromptDialog();
        // My services first: the category rows read them when they are bound.
        request(api.my(CombAppConfig.getISYComb() + "service/my", UserSPUtil.getString(this, "userId")),
                new ResultCallBack<List<MyServiceBean>>() {
                    @Override
                    public void onResult(List<MyServiceBean> result) {
                        adapter.initMyService(result);
                        loaded = true;
                        loadAllService();
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed load of my services still loads the categories but leaves
                        // loaded false, so save does nothing.
                        toast(msg, R.string.edit_service_load_fail);
                        loadAllService();
                    }
                });
    }

    private void loadAllService() {
        request(api.all(CombAppConfig.getISYComb() + "service/all"), new ResultCallBack<List<AllServiceBean>>() {
            @Override
            public void onResult(List<AllServiceBean> result) {
                dismissPromptDialog();
                adapter.initData(result);
            }

            @Override
            public void onFail(String msg) {
                dismissPromptDialog();
                toast(msg, R.string.edit_service_load_fail);
            }
        });
    }

    private void save() {
        // Example: two quick taps post once; the second tap finds saving true and returns.
        if (!loaded || saving) return;
        saving = true;
        SaveServiceBody body = new SaveServiceBody();
        body.setUserId(UserSPUtil.getString(this, "userId"));
        // The list and its order are read from the adapter when save is tapped.
        body.setServiceArray(adapter.getServiceData());
        showPromptDialog();
        request(api.save(CombAppConfig.getISYComb() + "service/save", body), new ResultCallBack<Object>() {
            @Override
            public void onResult(Object result) {
                dismissPromptDialog();
                ToastUtil.show(R.string.edit_service_save_success);
                finish();
            }

            @Override
            public void onFail(String msg) {
                // Cleared only on failure so the user can tap save again.
                saving = false;
                dismissPromptDialog();
                toast(msg, R.string.edit_service_save_fail);
            }
        });
    }

    /**
     * True while row 0 (my services) is on screen: EditAppAdapter then updates it through payloads.
     */
    public boolean getFirstItem() {
        // findFirstVisibleItemPosition gives -1 when no row is shown, which also yields false.
        return layoutManager.findFirstVisibleItemPosition() == 0;
    }

    private void toast(String msg, int fallback) {
        // The server message is shown when present; a null or empty one falls back to the given
        // string resource.
        if (TextUtils.isEmpty(msg)) ToastUtil.show(fallback);
        else ToastUtil.show(msg);
    }

    private <T> void request(Observable<Result<T>> call, ResultCallBack<T> answer) {
        // Requests are disposed with this activity, so their callbacks do not arrive after it is
        // destroyed.
        call.compose(RxJavaUtils.applySchedulers()).as(RxJavaUtils.<Result<T>>autoDispose(this)).subscribe(answer);
    }
}
