/*
 * Tests AlumniMainActivity's post feed, label filter, unread badge and EventBus updates against
 * the stub server's alumni state. open signs in, builds the activity and hands the controller to
 * the rule. until polls through ServerRule.await while advancing the main looper's clock by 100 ms
 * each round, so the refresh layout's animations complete. count gives the list adapter's item
 * count, or -1 before the list or adapter exists, so a wait for a given count cannot match early.
 * text lays the list out in a tall 480x4000 box so that many rows are bound, then reads one row's
 * TextView.
 */
package com.edu.eduapp.function.homepage.alumni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.event.DeleteDyEvent;
import com.edu.eduapp.event.RefreshDyEvent;
import com.edu.eduapp.event.RefreshEvent;
import com.edu.eduapp.function.homepage.isy.AlumniMainActivity;
import com.edu.eduapp.function.homepage.work.api.HHApiHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** AlumniMainActivity's feed against the server stand-in: paging, empty, labels, badge, events. */
@RunWith(RobolectricTestRunner.class)
public class AlumniFeedTest {
    @Rule public ServerRule server = new ServerRule();

    /** Waits while letting the main looper's clock run (the refresh layout animates). */
    static void until(BooleanSupplier cond) {
        // idleFor advances the looper's clock as well as running due work, which plain idle()
        // would not, so animation delays pass.
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    static int count(View root) {
        RecyclerView rv = root.findViewById(R.id.recyclerview);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static String text(View root, int position, int id) {
        RecyclerView rv = root.findViewById(R.id.recyclerview);
        // The 4000-pixel height lets rows far down the list be bound;
        // findViewHolderForAdapterPosition only finds laid-out rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private JsonObject alumni() {
        return server.stub().area("alumni");
    }

    private ActivityController<AlumniMainActivity> open() {
        ServerRule.signIn(RuntimeEnvironment.getApplication());
        ActivityController<AlumniMainActivity> c = Robolectric.buildActivity(AlumniMainActivity.class).setup();
        server.keep(c);
        return c;
    }

    @Test
    public void pagesUntilNoMoreThenFiltersByLabelAndResets() {
        AlumniMainActivity a = open().get();
        View root = a.getWindow().getDecorView();
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefresh);
        // The first page holds ten posts; the None state means the refresh has finished, so the
        // load below is not blocked by it.
        until(() -> count(root) == 10 && refresh.getState() == RefreshState.None);
        assertEquals("秋季运动会报名开始啦。", text(root, 0, R.id.dyContent));

        refresh.autoLoadMore();
        // The second page adds two posts, twelve in all, after which autoLoadMore reports false
        // because no more pages are left.
        until(() -> count(root) == 12 && refresh.getState() == RefreshState.None);
        assertFalse("no more after the last page", refresh.autoLoadMore());

        a.findViewById(R.id.label).performClick();
        // The label list is shown in a PopupWindow, so it is read through the application's
        // shadow.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout labels = window.getContentView().findViewById(R.id.labelList);
        assertEquals(4, labels.getChildCount());
        // Picking the third label filters the feed to six posts, each carrying that label, and the
        // label button shows the chosen name.
        labels.getChildAt(2).performClick();
        until(() -> count(root) == 6);
        assertEquals("求职招聘", ((TextView) a.findViewById(R.id.label)).getText().toString());
        for (int i = 0; i < 6; i++) assertEquals("求职招聘", text(root, i, R.id.dyLabel));

        // RefreshEvent(0) reloads the unfiltered first page of ten and resets the label button to
        // the all label.
        EventBus.getDefault().post(new RefreshEvent(0));
        until(() -> count(root) == 10);
        assertEquals("全部", ((TextView) a.findViewById(R.id.label)).getText().toString());
    }

    @Test
    public void emptyFeedShowsNoDy() {
        // Emptying the posts before opening makes the first load return nothing.
        alumni().add("posts", new JsonArray());
        AlumniMainActivity a = open().get();
        View root = a.getWindow().getDecorView();
        // One row: the empty-feed placeholder.
        until(() -> count(root) == 1);
        assertEquals(a.getString(R.string.edu_no_dy), text(root, 0, R.id.itemText));
    }

    @Test
    public void badgeHiddenAtZeroNumberUpTo98Then99Plus() {
        AtomicInteger asked = new AtomicInteger();
        // Replaces the stub server's route with one that counts each ask and answers from the same
        // newMsg state.
        server.stub().route("GET", "isy/alumni/newMsg", r -> {   // counts, answers from the state as the stand-in does
            asked.incrementAndGet();
            JsonObject n = new JsonObject();
            n.addProperty("num", alumni().getAsJsonObject("newMsg").get(r.param("userId")).getAsInt());
            return StubServer.ok(n);
        });
        ActivityController<AlumniMainActivity> c = open();
        TextView badge = c.get().findViewById(R.id.newMessageNum);
        // Opening asks twice (feed shown, then onResume): both answers are in before the changes below.
        OkHttpClient http = (OkHttpClient) HHApiHelper.getInstance().callFactory();
        // Waiting for two asks and no running calls on HHApiHelper's OkHttp client makes sure
        // neither opening answer can arrive after the counts change below.
        until(() -> asked.get() == 2 && http.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored starting count is 5.
        assertEquals("5", badge.getText().toString());
        // Tracing the three cases: 0 hides the badge, 98 shows "98", and 99 shows "99+".
        int[] nums = {0, 98, 99};
        String[] shown = {null, "98", "99+"};
        for (int i = 0; i < nums.length; i++) {
            alumni().getAsJsonObject("newMsg").addProperty("10001", nums[i]);
            // pause().resume() triggers a fresh ask with the new count.
            c.pause().resume();
            // Copied into a final local so the lambda can capture this pass's value.
            String want = shown[i];
            until(() -> want == null ? badge.getVisibility() == View.GONE
                    : badge.getVisibility() == View.VISIBLE && want.contentEquals(badge.getText()));
        }
    }

    @Test
    public void eventsDeleteAndRefreshOnePost() {
        AlumniMainActivity a = open().get();
        View root = a.getWindow().getDecorView();
        until(() -> count(root) == 10);

        EventBus.getDefault().post(new DeleteDyEvent(12));
        // No wait is needed: the delete is applied when the event is posted, and the post that was
        // second is now at the top.
        assertEquals(9, count(root));
        assertEquals("暑期社会实践队伍招人。", text(root, 0, R.id.dyContent));

        // Post 11's content is changed in the server state, and RefreshDyEvent(11) must fetch it
        // again and update the row at the top.
        for (JsonElement p : alumni().getAsJsonArray("posts")) {
            if (p.getAsJsonObject().get("id").getAsLong() == 11) p.getAsJsonObject().addProperty("content", "改过的动态");
        }
        EventBus.getDefault().post(new RefreshDyEvent(11));
        until(() -> "改过的动态".equals(text(root, 0, R.id.dyContent)));
    }
}
