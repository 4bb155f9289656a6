/*
 * Loads one list of hot content for the account id given as the "mpId" argument and shows it in a
 * RecyclerView built in code. The request starts in onViewCreated, after the adapter exists. It
 * runs through the RxJavaUtils schedulers and is disposed with the view lifecycle, so results
 * never reach a destroyed view. An empty answer, a null list and any failure all end in the
 * adapter's empty state.
 */
package com.edu.eduapp.function.homepage.service.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.CombAppConfig;
import com.edu.eduapp.adapter.HotAdapter;
import com.edu.eduapp.adapter.HotContent;
import com.edu.eduapp.function.homepage.service.ServiceApi;
import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.edu.eduapp.http.ResultCallBack;
import com.edu.eduapp.http.RxJavaUtils;
import com.edu.eduapp.http.bean.Result;

import java.util.List;

/**
 * One tab of the hot subscriptions: the hot contents of the account in the argument "mpId"
 * ("" for 全部), from getISYComb() + "service/hotList". Shows loading, then the list or the empty row.
 */
public class HotFragment extends Fragment {
    /**
     * Created in onCreateView, before the request that fills it is started.
     */
    private HotAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new HotAdapter(requireContext());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments and a missing key both give null here, which becomes "" in the query.
        String mpId = getArguments() == null ? null : getArguments().getString("mpId");
        HHApiHelper.getInstance().create(ServiceApi.class)
                .hotList(CombAppConfig.getISYComb() + "service/hotList", mpId == null ? "" : mpId)
                .compose(RxJavaUtils.applySchedulers())
                .as(RxJavaUtils.<Result<List<HotContent>>>autoDispose(getViewLifecycleOwner()))
                .subscribe(new ResultCallBack<List<HotContent>>() {
                    @Override
                    public void onResult(List<HotContent> list) {
                        // A null list is treated the same as an empty one, so initData only ever
                        // gets at least one item.
                        if (list == null || list.isEmpty()) adapter.setEmpty();
                        else adapter.initData(list);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failures show the empty row instead of an error message; msg is not
                        // displayed.
                        adapter.setEmpty();
                    }
                });
    }
}
