/*
 * Tests FragmentService, the tab MainActivity shows first, with its banner carousel and its pages
 * of hot items per subscription account, loaded from the stub server's "service" area. open builds
 * the activity and keeps the FragmentService it finds, and the other helpers read the activity and
 * fragment from there. tabs reads the titles from the tab layout's custom views, and hotList waits
 * until a page's list has stopped showing its loading row. FragmentService.hidden is static, so it
 * is reset after each test.
 */
package com.edu.eduapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.adapter.BannerAdapter;
import com.edu.eduapp.adapter.HotContent;
import com.edu.eduapp.adapter.ServicePagerAdapter;
import com.edu.eduapp.dialog.BannerDownDialog;
import com.edu.eduapp.download.DownloadService;
import com.edu.eduapp.function.chat.SeeMoreInfoActivity;
import com.edu.eduapp.function.homepage.MainActivity;
import com.edu.eduapp.function.homepage.service.LookSubscribeActivity;
import com.edu.eduapp.function.homepage.service.tab.FragmentService;
import com.edu.eduapp.function.other.WebViewActivity;
import com.edu.eduapp.http.bean.SeeMoreBean;
import com.edu.eduapp.utils.share_data.ConfigUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The service tab as MainActivity shows it first: banner carousel and hot subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private FragmentService fragment;

    /**
     * hidden stays set for the rest of the JVM, so a test that stops while it is true would
     * otherwise affect the next one.
     */
    @After
    public void reset() {
        FragmentService.hidden = false;
    }

    private View open() {
        activity = server.keep(Robolectric.buildActivity(MainActivity.class).setup());
        // Takes the FragmentService from the fragments that setup has added; open's return value
        // is that fragment's root view.
        for (Fragment f : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentService) fragment = (FragmentService) f;
        }
        return fragment.requireView();
    }

    private Intent started(Class<?> screen) {
        // Takes the next activity started from the main activity and checks its class, then
        // returns the intent so the test can read its extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void frames() {
        // Advances the looper clock by 100 ms so that posted and delayed tasks, such as layout
        // passes, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private List<String> tabs(View v) {
        TabLayout tabLayout = v.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab uses a custom view, and the name is the text of its R.id.title view.
            names.add(((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    private RecyclerView hotList(View v, int page) {
        ViewPager pager = v.findViewById(R.id.viewPager);
        // The page's fragment comes from the adapter, and its root view is the RecyclerView
        // itself.
        RecyclerView list = (RecyclerView) ((ServicePagerAdapter) pager.getAdapter()).getItem(page).requireView();
        // The first row stays LOADING until the page's data arrives; the frames after it let the
        // rows be laid out before the test reads child views.
        ServerRule.await(() -> list.getAdapter().getItemViewType(0) != HotContent.LOADING);
        frames();
        return list;
    }

    @Test
    public void cachedBannerStaysWhenTheServerHasNone() {
        // A banner cached under the "banner" key as JSON while the server sends an empty list; the
        // cached banner must survive that answer.
        ConfigUtil.putString(app, "banner", "[{\"title\":\"缓存的横幅\",\"imgUrl\":\"" + server.stub().base() + "files/0/a.png\"}]");
        server.stub().area("service").add("banner", new JsonArray());
        View v = open();
        BannerAdapter banner = (BannerAdapter) ((RecyclerView) v.findViewById(R.id.bannerView)).getAdapter();
        // Waiting for the four tabs shows the service load has finished, so the empty server
        // banner has already been handled by the time the check runs.
        ServerRule.await(() -> tabs(v).size() == 4);
        assertEquals("缓存的横幅", banner.getData().get(0).getTitle());
    }

    @Test
    public void bannerFromServerIsCachedClickedAndSaved() {
        View v = open();
        RecyclerView bannerView = v.findViewById(R.id.bannerView);
        BannerAdapter banner = (BannerAdapter) bannerView.getAdapter();
        ServerRule.await(() -> banner.getData().size() == 3);
        assertEquals("新学期开学温馨提示", banner.getData().get(0).getTitle());
        // The banner from the server is written to the "banner" cache and includes the third
        // banner's title.
        assertTrue(ConfigUtil.getString(app, "banner").contains("图书馆延长开放时间"));

        frames();
        View first = null;
        for (int i = 0; i < bannerView.getChildCount(); i++) {
            // The carousel's adapter positions run past the three banners, so position % 3 == 0
            // picks a row showing the first banner, for example 0, 3 or 6.
            if (bannerView.getChildAdapterPosition(bannerView.getChildAt(i)) % 3 == 0) first = bannerView.getChildAt(i);
        }
        first.performClick();
        Intent web = started(WebViewActivity.class);
        assertEquals("新学期开学温馨提示", web.getStringExtra("name"));
        assertEquals(server.stub().base() + "service/article?id=b1", web.getStringExtra("url"));

        // A long press opens BannerDownDialog and sets FragmentService.hidden; choosing save
        // starts DownloadService with that banner's image URL and clears hidden again.
        assertTrue(first.performLongClick());
        frames();
        assertTrue(FragmentService.hidden);
        BannerDownDialog dialog = (BannerDownDialog) fragment.getChildFragmentManager().findFragmentByTag("BannerDownDialog");
        dialog.requireView().findViewById(R.id.bannerSave).performClick();
        frames();
        Intent save = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), save.getComponent().getClassName());
        assertEquals(banner.getData().get(0).getImgUrl(), save.getStringExtra("url"));
        assertFalse(FragmentService.hidden);
    }

    @Test
    public void visitorSeesEveryAccountAndOpensItems() {
        View v = open();
        ServerRule.await(() -> tabs(v).size() == 4);
        // A visitor gets "全部" and then every account; a long account name is cut short with "...".
        assertEquals(Arrays.asList("全部", "教务处", "学生工作处", "图书馆服务..."), tabs(v));

        RecyclerView all = hotList(v, 0);
        assertEquals(3, all.getAdapter().getItemCount());
        all.getChildAt(0).performClick();
        assertEquals("关于2024年春季学期选课的通知", started(WebViewActivity.class).getStringExtra("name"));

        all.getChildAt(1).performClick();
        // The second row opens SeeMoreInfoActivity with a SeeMoreBean; building that activity from
        // the same intent shows the item's title.
        Intent more = started(SeeMoreInfoActivity.class);
        assertEquals("教务处", ((SeeMoreBean) more.getSerializableExtra("infoBean")).getSubscribeName());
        TextView title = server.keep(Robolectric.buildActivity(SeeMoreInfoActivity.class, more).setup()).findViewById(R.id.title);
        assertEquals("期末考试安排", title.getText().toString());

        // A visitor may not open an account.
        all.getChildAt(0).findViewById(R.id.bm).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInUserSeesSubscribedAccounts() {
        // Signing in before open makes the first load a signed-in one, which gives only the
        // subscribed accounts after "全部".
        ServerRule.signIn(app);
        View v = open();
        ServerRule.await(() -> tabs(v).size() == 3);
        assertEquals(Arrays.asList("全部", "教务处", "图书馆服务..."), tabs(v));

        RecyclerView jwc = hotList(v, 1);
        assertEquals(2, jwc.getAdapter().getItemCount());
        jwc.getChildAt(0).findViewById(R.id.bm).performClick();
        // For a signed-in user the account button opens LookSubscribeActivity for that account.
        assertEquals("mp_jwc", started(LookSubscribeActivity.class).getStringExtra("imAccount"));

        // The library account has nothing yet: HotFragment shows the empty row.
        RecyclerView tsg = hotList(v, 2);
        assertEquals(1, tsg.getAdapter().getItemCount());
        assertEquals(HotContent.EMPTY, tsg.getAdapter().getItemViewType(0));
    }

    @Test
    public void signedInUserWithoutSubscriptionsGetsNoPages() {
        JsonObject service = server.stub().area("service");
        // No role items, together with openAll set to 2 on the second config entry, leave the
        // signed-in user without pages: the pager is hidden and there are no tabs.
        service.add("roleItems", new JsonObject());
        service.getAsJsonArray("config").get(1).getAsJsonObject().addProperty("openAll", 2);
        ServerRule.signIn(app);
        View v = open();
        ServerRule.await(() -> v.findViewById(R.id.viewPager).getVisibility() == View.GONE);
        assertEquals(0, tabs(v).size());
    }
}
