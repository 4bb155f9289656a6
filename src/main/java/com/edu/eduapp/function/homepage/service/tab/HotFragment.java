package com.edu.eduapp.function.homepage.service.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One tab of the hot subscriptions: the hot contents of the account in the argument "mpId"
 * ("" for 全部), from getISYComb() + "service/hotList". Shows loading, then the list or the empty row.
 */
public class HotFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HotAdapter adapter;
    private Call call;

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
        String mpId = getArguments() == null ? null : getArguments().getString("mpId");
        HttpUrl url = HttpUrl.get(CombAppConfig.getISYComb() + "service/hotList").newBuilder()
                .addQueryParameter("mpId", mpId == null ? "" : mpId).build();
        call = HHApiHelper.getInstance().callFactory().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> loaded(null));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                handler.post(() -> loaded(body));
            }
        });
    }

    private void loaded(String body) {
        if (adapter == null) return;
        List<HotContent> list = null;
        try {
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            if (answer.get("status").getAsInt() == 1000) {
                list = new Gson().fromJson(answer.get("result"), new TypeToken<List<HotContent>>() {}.getType());
            }
        } catch (RuntimeException e) {
            Log.e("HotFragment", "hot list: " + e.getMessage());
        }
        if (list == null || list.isEmpty()) adapter.setEmpty();
        else adapter.initData(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (call != null) call.cancel();
        adapter = null;
    }
}
