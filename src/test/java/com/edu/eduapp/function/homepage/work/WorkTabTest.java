/*
 * Drives MainActivity's work tab under Robolectric against the stub server that ServerRule
 * provides, whose routes can be changed before the activity starts. openWork must run first,
 * because it sets the activity field that find, tip and the other helpers read. Column pages
 * arrive asynchronously, so awaitPager and page poll with ServerRule.await before a test reads
 * them. Each web page is reached through its platform WebView's shadow, and the tests call that
 * view's WebViewClient and WebChromeClient directly to act as the browser would.
 */
package com.edu.eduapp.function.homepage.work;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.base.webview.WVJBWebView;
import com.edu.eduapp.function.homepage.MainActivity;
import com.edu.eduapp.function.homepage.work.web.EDUWebChromeClient;
import com.edu.eduapp.widget.kdtablayout.widget.tab.KDColorMorphingTextTab;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import stubserver.WorkRoutes;

/** The workbench tab as MainActivity hosts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkTabTest {
    /**
     * Tests that change routes through server.stub() do so before openWork, so the activity's
     * first requests already get the changed answers.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Set by openWork and read by every view helper; it is null until openWork has run.
     */
    private MainActivity activity;

    /**
     * Clicks the work radio button, then idles the main looper so work posted by the click, such
     * as switching fragments, runs before the test looks up views.
     */
    private void openWork() {
        activity = server.keep(Robolectric.buildActivity(MainActivity.class).setup());
        activity.findViewById(R.id.rb_work).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Finds a view in the work tab only (the service tab has views with the same ids). */
    private <T extends View> T find(int id) {
        // The fragment is looked up by its tag "work", and requireView throws while that fragment
        // has no view, so this helper only works after openWork.
        Fragment work = activity.getSupportFragmentManager().findFragmentByTag("work");
        return work.requireView().findViewById(id);
    }

    private ViewPager awaitPager() {
        // The pager exists only once the column list has come back from the server, so this polls
        // until find sees it and then looks it up once more to return it.
        ServerRule.await(() -> find(R.id.viewPager) != null);
        return find(R.id.viewPager);
    }

    private WVJBWebView page(ViewPager pager, int i) {
        // Waits until the adapter exists and the fragment it gives for page i has a view, because
        // a page's view is created some time after the adapter.
        ServerRule.await(() -> pager.getAdapter() != null
                && ((WorkTabAdapter) pager.getAdapter()).getItem(i).getView() != null);
        Fragment f = ((WorkTabAdapter) pager.getAdapter()).getItem(i);
        return f.requireView().findViewById(R.id.webView);
    }

    private static ShadowWebView web(WVJBWebView v) {
        // WVJBWebView hands out the platform WebView through getView, and its shadow records
        // loaded URLs, history and the goBack and reload counts.
        return shadowOf((android.webkit.WebView) v.getView());
    }

    private String tip() {
        TextView t = find(R.id.tipContent);
        // Gives null while the tip view is absent, so a wait such as "tip equals X" stays false
        // until the tip is shown with that text.
        return t == null ? null : t.getText().toString();
    }

    /**
     * Sends down, move and up events at t, t+50 and t+100 ms; with dx 0 the move is skipped and
     * this is a tap at (5,5), while dx 200 drags from x=5 to x=205.
     */
    private static void touch(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        if (dx != 0) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5 + dx, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5 + dx, 5, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void columnsBecomeTabsAndMoreJumpsToAColumn() {
        openWork();
        ViewPager pager = awaitPager();
        // The tab layout's first child is the strip that holds one KDColorMorphingTextTab per
        // column, so five columns give five children.
        ViewGroup strip = (ViewGroup) ((ViewGroup) find(R.id.tabLayout)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        assertEquals("通知公告", ((KDColorMorphingTextTab) strip.getChildAt(0)).getText());
        // A long column name is shown cut short and followed by "...", as the fourth tab shows.
        assertEquals("教务与学生事...", ((KDColorMorphingTextTab) strip.getChildAt(3)).getText());
        // The first page loads the stub's column URL with id 1, built on the stub's base address.
        assertEquals(server.stub().base() + "work/column?id=1", web(page(pager, 0)).getLastLoadedUrl());
        assertEquals("工作台", activity.getSharedPreferences("hh_sp", 0).getString("columnName", null));

        strip.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());

        // The more button opens a PopupWindow listing every column; tapping an entry closes it and
        // moves the pager to that column, so entry 4 gives page 4.
        find(R.id.moreTitle).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup flow = popup.getContentView().findViewById(R.id.flowLayout);
        assertEquals(5, flow.getChildCount());
        flow.getChildAt(4).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void noColumnsShowsTheConfiguredTip() {
        // The empty columns array is put into the work area before openWork, so the very first
        // load already returns no columns.
        server.stub().area("work").add("columns", new JsonArray());
        openWork();
        ServerRule.await(() -> "暂无栏目，请联系管理员配置".equals(tip()));
        assertNull(find(R.id.tabLayout));
    }

    @Test
    public void serverFailureShowsItsMessageAndRetryLoads() {
        // The config request fails with status 500, and the tab shows the server's message as its
        // tip.
        server.stub().route("GET", "isy/foundUser/foundConfig", r -> StubServer.fail(500, "服务繁忙"));
        openWork();
        ServerRule.await(() -> "服务繁忙".equals(tip()));
        // Registers the work routes again so that the retry gets a normal answer, after which the
        // five pages appear and the retry view is gone.
        WorkRoutes.register(server.stub());
        find(R.id.retry).performClick();
        ViewPager pager = awaitPager();
        assertEquals(5, pager.getAdapter().getCount());
        assertNull(find(R.id.retry));
    }

    /** The page's web view reports a finished load, as it does after a load, back or reload. */
    private static void pageFinished(WVJBWebView page) {
        // Robolectric's web view does not load pages, so the test calls onPageFinished itself and
        // then idles the looper for anything the client posts.
        android.webkit.WebView sys = (android.webkit.WebView) page.getView();
        shadowOf(sys).getWebViewClient().onPageFinished(sys, sys.getUrl());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void floatingButtonGoesBackOrReloads() {
        openWork();
        WVJBWebView page = page(awaitPager(), 0);
        ShadowWebView web = web(page);
        DragFloatActionButton button = find(R.id.webButton);

        // With nothing to go back to, a tap on the floating button reloads the page: one reload.
        pageFinished(page);
        touch(button, 0);
        assertEquals(1, web.getReloadInvocations());

        // the user follows a link inside the column
        web.pushEntryToHistory(web.getLastLoadedUrl());
        page.loadUrl(server.stub().base() + "work/column?id=2");
        web.pushEntryToHistory(web.getLastLoadedUrl());
        pageFinished(page);
        assertEquals(R.drawable.edu_web_back, shadowOf(button.getDrawable()).getCreatedFromResId());
        // A move of 200 px turns the touch into a drag, which must not go back.
        touch(button, 200); // a drag is no click
        assertEquals(0, web.getGoBackInvocations());
        touch(button, 0);
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getReloadInvocations());

        // Once going back is no longer possible, the next finished load shows the refresh icon
        // again.
        pageFinished(page);
        assertEquals(R.drawable.edu_web_refresh, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fullScreenVideoTakesTheWebViewsPlace() {
        openWork();
        WVJBWebView page = page(awaitPager(), 0);
        ViewGroup parent = (ViewGroup) page.getParent();
        EDUWebChromeClient client = (EDUWebChromeClient) page.getWebChromeClient();
        View video = new View(activity);
        // A one-element array, so that the lambda passed as the hide callback can record that it
        // was called.
        boolean[] hidden = {false};

        // Showing a full-screen view swaps it in: the video goes into the web view's parent and
        // the web view is detached; hiding reverses this and calls the callback.
        client.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(parent, video.getParent());
        assertNull(page.getParent());

        client.onHideCustomView();
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        assertSame(parent, page.getParent());
    }

    @Test
    public void fileFieldGetsThePickedFileOrNullWhenCancelled() {
        openWork();
        android.webkit.WebView sys = (android.webkit.WebView) page(awaitPager(), 0).getView();
        List<Uri[]> answers = new ArrayList<>();
        ShadowActivity shadow = shadowOf(activity);
        Uri picked = Uri.parse("content://media/external/file/7");

        // answers::add stands in for the page's ValueCallback, and onShowFileChooser returns true
        // after starting an ACTION_GET_CONTENT request for a result.
        assertTrue(shadowOf(sys).getWebChromeClient().onShowFileChooser(sys, answers::add, null));
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A RESULT_OK answer whose data is the picked URI reaches the page as a one-element array.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));

        shadowOf(sys).getWebChromeClient().onShowFileChooser(sys, answers::add, null);
        // Cancelling hands the page null rather than an empty array, so the callback has been
        // called twice in total.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void locationGoesToAPageOnlyWhenTheUserAllows() {
        openWork();
        android.webkit.WebView sys = (android.webkit.WebView) page(awaitPager(), 0).getView();
        List<Boolean> answers = new ArrayList<>();
        // First the user denies and then allows; before the click each round's callback count is
        // still that of the earlier rounds (0, then 1), which shows the prompt waits for the user.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            shadowOf(sys).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://map.example",
                    (origin, allow, retain) -> answers.add(allow));
            shadowOf(getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 0 : 1, answers.size()); // asked first
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog's message begins with the origin that asked for the location.
            assertTrue(shadowOf(ask).getMessage().toString().startsWith("https://map.example"));
            ask.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(List.of(false, true), answers);
    }
}
