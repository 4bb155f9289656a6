/*
 * Builds the service tab. Once the view exists, it sets up the banner and hot views, then fetches
 * the page configuration once: the banners go to the banner view and the config list to the hot
 * view. A failed request, like a malformed answer, still reaches configLoaded, so the hot view is
 * built with whatever config list could be read. Signed-in users first get their service ids from
 * ISYImageModel. The static hidden flag and the start/stop calls in the lifecycle methods keep the
 * carousel paging only while the tab is visible and resumed.
 */
package com.edu.eduapp.function.homepage.service.tab;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.edu.eduapp.function.homepage.service.ServiceApi;
import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.edu.eduapp.http.ResultCallBack;
import com.edu.eduapp.http.RxJavaUtils;
import com.edu.eduapp.http.bean.Result;
import com.edu.eduapp.http.bean.ServiceConfig;
import com.edu.eduapp.http.bean.bannerBean;
import com.edu.eduapp.utils.share_data.ConfigUtil;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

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

    private final Gson gson = new Gson();
    private FragmentServiceContentBinding bind;
    private ViewBanner viewBanner;
    private ViewHot viewHot;
    private Drawable titleBackground;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bind = FragmentServiceContentBinding.inflate(inflater, container, false);
        return bind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mutate() gives this title bar its own drawable state, so the alpha of 0 here does not
        // change other views that share the same drawable.
        titleBackground = bind.titleBar.getBackground().mutate();
        titleBackground.setAlpha(0);
        BannerAdapter bannerAdapter = new BannerAdapter(requireContext(), getChildFragmentManager());
        viewBanner = new ViewBanner(requireActivity(), bind.bannerView, bannerAdapter, bind.bannerColor);
        viewBanner.initBanner();
        viewHot = new ViewHot(requireContext(), getChildFragmentManager());
        viewHot.initHotView(bind.getRoot());
        // Loading comes last because configLoaded uses viewBanner and viewHot, which must already
        // exist.
        loadConfig();
    }

    private void loadConfig() {
        // The subscription is disposed with the view lifecycle, so an answer that comes after the
        // view is destroyed is dropped; callbacks run on the main thread.
        HHApiHelper.getInstance().create(ServiceApi.class).config(CombAppConfig.getISYComb() + "service/config")
                .compose(RxJavaUtils.applySchedulers())
                .as(RxJavaUtils.<Result<JsonObject>>autoDispose(getViewLifecycleOwner()))
                .subscribe(new ResultCallBack<JsonObject>() {
                    @Override
                    public void onResult(JsonObject result) {
                        configLoaded(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        configLoaded(null);
                    }
                });
    }

    /** result: the answer's result, null when the config could not be had. */
    private void configLoaded(JsonObject result) {
        // Starts empty, so a null result or a parse failure before the config line still gives the
        // hot view an empty list.
        List<ServiceConfig> configs = new ArrayList<>();
        try {
            if (result != null) {
                JsonArray banner = result.getAsJsonArray("banner");
                List<bannerBean> banners = gson.fromJson(banner, new TypeToken<List<bannerBean>>() {}.getType());
                // An empty banner list leaves both the cached JSON and the banner view as they
                // were; otherwise the raw JSON array is cached, not the parsed beans.
                if (!banners.isEmpty()) {
                    ConfigUtil.putString(requireContext(), "banner", banner.toString());
                    viewBanner.updateBanner(banners);
                }
                // If "config" is missing or JSON null, Gson returns null here, so configs, and
                // data below, can be null.
                configs = gson.fromJson(result.get("config"), new TypeToken<List<ServiceConfig>>() {}.getType());
            }
        } catch (RuntimeException e) {
            // Any runtime failure, such as a missing "banner" array or wrong field types, is only
            // logged; the code goes on with whatever configs held at that moment.
            Log.e("FragmentService", "service config: " + e.getMessage());
        }
        // An effectively final copy, so the lambda below can capture it.
        List<ServiceConfig> data = configs;
        // Signed-out users get the hot view at once, with no service ids.
        if (UserSPUtil.notLogin(requireContext())) {
            viewHot.initHotContent(data, titleBackground, null);
            return;
        }
        // The model is scoped to this fragment, so later config loads reuse the same instance.
        ISYImageModel model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ISYImageModel.class);
        model.getServiceId(bean -> {
            // The callback can arrive after onDestroyView has cleared bind; the check skips
            // building the hot view then. A null bean passes null ids.
            if (bind != null) viewHot.initHotContent(data, titleBackground, bean == null ? null : bean.getIds());
        }, requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden through show/hide; the banner restarts,
        // and hidden is cleared, only when the tab is shown.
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
        // onHiddenChanged can arrive before onViewCreated has made the banner view; in that case
        // only the flag is updated.
        if (viewBanner == null) return;
        if (isHidden) viewBanner.stopBanner();
        else viewBanner.startBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopped here as well as in onPause. bind is cleared last, so a late ISYImageModel
        // callback finds null and does nothing.
        viewBanner.stopBanner();
        viewHot.onDestroy();
        bind = null;
    }
}
