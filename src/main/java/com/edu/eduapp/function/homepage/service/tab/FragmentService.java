package com.edu.eduapp.function.homepage.service.tab;

import android.graphics.drawable.Drawable;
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
import androidx.lifecycle.ViewModelProvider;

import com.edu.eduapp.CombAppConfig;
import com.edu.eduapp.R;
import com.edu.eduapp.adapter.BannerAdapter;
import com.edu.eduapp.databinding.FragmentServiceContentBinding;
import com.edu.eduapp.function.homepage.isy.ISYImageModel;
import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.edu.eduapp.http.bean.ServiceConfig;
import com.edu.eduapp.http.bean.bannerBean;
import com.edu.eduapp.utils.share_data.ConfigUtil;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The service tab of MainActivity: the banner carousel (ViewBanner + BannerAdapter) over the hot
 * subscriptions (ViewHot). The page configuration comes from getISYComb() + "service/config"
 * ({banner: [bannerBean], config: [ServiceConfig]}); the banners are cached under ConfigUtil "banner".
 */
public class FragmentService extends Fragment {
    /** The two local banners shown while no banner list is cached. */
    public static final int[] BANNER_LIST = {R.drawable.edu_service_banner1, R.drawable.edu_service_banner2};
    /** True while the service page is hidden or covered (e.g. by BannerDownDialog): the banner does not page. */
    public static boolean hidden = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private FragmentServiceContentBinding bind;
    private ViewBanner viewBanner;
    private ViewHot viewHot;
    private Drawable titleBackground;
    private Call call;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = FragmentServiceContentBinding.inflate(inflater, container, false);
        return bind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBackground = bind.titleBar.getBackground().mutate();
        titleBackground.setAlpha(0);
        BannerAdapter bannerAdapter = new BannerAdapter(requireContext(), getChildFragmentManager());
        viewBanner = new ViewBanner(requireActivity(), bind.bannerView, bannerAdapter, bind.bannerColor);
        viewBanner.initBanner();
        viewHot = new ViewHot(requireContext(), getChildFragmentManager());
        viewHot.initHotView(bind.getRoot());
        loadConfig();
    }

    private void loadConfig() {
        Request request = new Request.Builder().url(CombAppConfig.getISYComb() + "service/config").build();
        call = HHApiHelper.getInstance().callFactory().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> configLoaded(null));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                handler.post(() -> configLoaded(body));
            }
        });
    }

    private void configLoaded(String body) {
        if (bind == null) return;
        List<ServiceConfig> configs = new ArrayList<>();
        try {
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            if (answer.get("status").getAsInt() == 1000) {
                JsonObject result = answer.getAsJsonObject("result");
                JsonArray banner = result.getAsJsonArray("banner");
                List<bannerBean> banners = gson.fromJson(banner, new TypeToken<List<bannerBean>>() {}.getType());
                if (!banners.isEmpty()) {
                    ConfigUtil.putString(requireContext(), "banner", banner.toString());
                    viewBanner.upDataBanner(banners);
                }
                configs = gson.fromJson(result.get("config"), new TypeToken<List<ServiceConfig>>() {}.getType());
            }
        } catch (RuntimeException e) {
            Log.e("FragmentService", "service config: " + e.getMessage());
        }
        List<ServiceConfig> data = configs;
        if (UserSPUtil.notLogin(requireContext())) {
            viewHot.initHotContent(data, titleBackground, null);
            return;
        }
        ISYImageModel model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ISYImageModel.class);
        model.getServiceId(bean -> {
            if (bind != null) viewHot.initHotContent(data, titleBackground, bean == null ? null : bean.getIds());
        }, requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            hidden = false;
            viewBanner.startBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewBanner.stopBanner();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        hidden = isHidden;
        if (viewBanner == null) return;
        if (isHidden) viewBanner.stopBanner();
        else viewBanner.startBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (call != null) call.cancel();
        viewBanner.stopBanner();
        viewHot.onDestroy();
        bind = null;
    }
}
