/*
 * Drives EditAppHallActivity against the "editService" area of the stub server, where "mine" holds
 * user 10001's services as serviceId and sortNum pairs. The outer list has my services at row 0
 * and categories below it. grid, cell and mine read the inner grids after settling the looper, and
 * saved turns the stored list into "id:sort" text. Tests change my services by tapping category
 * cells, tapping delete buttons or dragging, then save through the right button and compare both
 * the screen and the stored order. The 360 by 900 dp screen set by @Config fixes the layout that
 * cell positions and drag distances depend on.
 */
package com.edu.eduapp.function.homepage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** EditAppHallActivity against the server stand-in: load, add, delete, move, save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class EditAppHallActivityTest {
    @Rule public ServerRule server = new ServerRule();
    private final Context ctx = RuntimeEnvironment.getApplication();

    private EditAppHallActivity open() {
        // open can be called again within a test to rebuild the screen from what the server now
        // holds.
        ServerRule.signIn(ctx);
        EditAppHallActivity a = server.keep(Robolectric.buildActivity(EditAppHallActivity.class).setup());
        RecyclerView outer = a.findViewById(R.id.recyclerView);
        // Waits for more than one outer row and a my-services grid with at least one item, so the
        // later cell lookups find views.
        ServerRule.await(() -> outer.getAdapter().getItemCount() > 1 && grid(a, 0) != null && grid(a, 0).getAdapter().getItemCount() > 0);
        return a;
    }

    private static void settle() {
        // 100 ms of main looper time lets adapter updates, layout and posted animations finish
        // before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The inner grid of outer row (0 = my services, 1.. = categories). */
    private static RecyclerView grid(EditAppHallActivity a, int row) {
        settle();
        RecyclerView.ViewHolder vh = ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row);
        // Returns null while the outer row is not bound, which open's wait relies on.
        return vh == null ? null : vh.itemView.findViewById(R.id.recyclerview);
    }

    private static View cell(EditAppHallActivity a, int row, int position) {
        return grid(a, row).getLayoutManager().findViewByPosition(position);
    }

    /** What my services show: names, or the TIPS / EMPTY row's text. */
    private static List<String> mine(EditAppHallActivity a) {
        RecyclerView g = grid(a, 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getItemCount(); i++) {
            View v = g.getLayoutManager().findViewByPosition(i);
            TextView name = v.findViewById(R.id.serviceName);
            // A TIPS or EMPTY row has no serviceName view, so the row view itself is read as the
            // TextView.
            out.add((name != null ? name : (TextView) v).getText().toString());
        }
        return out;
    }

    private String saved() {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : server.stub().area("editService").getAsJsonObject("mine").getAsJsonArray("10001")) {
            JsonObject o = e.getAsJsonObject();
            // Pairs are joined in stored order with single spaces, for example "s01:1 s05:2".
            sb.append(o.get("serviceId").getAsString()).append(':').append(o.get("sortNum").getAsString()).append(' ');
        }
        return sb.toString().trim();
    }

    private void save(EditAppHallActivity a) {
        a.findViewById(R.id.right_btn).performClick();
        // The screen finishing shows that the save succeeded; after a failed save the screen stays
        // open, as emptyAnswersAndSaveFailure checks.
        ServerRule.await(a::isFinishing);
    }

    @Test
    public void loadAddDeleteAndSave() {
        EditAppHallActivity a = open();
        assertEquals(Arrays.asList("课表查询", "成绩查询", "校园卡", "请假申请"), mine(a));
        // － marks a category cell whose service is already in my services. After the delete below,
        // this cell shows ＋ and the newly added cell shows －.
        assertEquals("－", ((TextView) cell(a, 1, 1).findViewById(R.id.serviceStatus)).getText().toString());
        cell(a, 1, 2).performClick();                                   // add 考试安排
        cell(a, 0, 1).findViewById(R.id.deleteService).performClick();  // delete 成绩查询
        assertEquals(Arrays.asList("课表查询", "校园卡", "请假申请", "考试安排"), mine(a));
        assertEquals("＋", ((TextView) cell(a, 1, 1).findViewById(R.id.serviceStatus)).getText().toString());
        assertEquals("－", ((TextView) cell(a, 1, 2).findViewById(R.id.serviceStatus)).getText().toString());
        save(a);
        // Saving numbers sortNum 1 to 4 in screen order, with the added s03 last.
        assertEquals("s01:1 s05:2 s09:3 s03:4", saved());
        assertEquals(Arrays.asList("课表查询", "校园卡", "请假申请", "考试安排"), mine(open()));
    }

    @Test
    public void addingPastMaxShowsTips() {
        // Six saved services put the next adds at the MAX boundary: the seventh add gives 7 rows
        // with no tips, and the eighth gives 9 rows.
        server.stub().area("editService").getAsJsonObject("mine").add("10001", JsonParser.parseString(
                "[{serviceId:s01,sortNum:1},{serviceId:s02,sortNum:2},{serviceId:s03,sortNum:3},"
                        + "{serviceId:s04,sortNum:4},{serviceId:s05,sortNum:5},{serviceId:s06,sortNum:6}]"));
        EditAppHallActivity a = open();
        cell(a, 2, 2).performClick();                                   // 7th: 失物招领, still no tips
        assertEquals(7, mine(a).size());
        cell(a, 2, 3).performClick();                                   // 8th: 校车时刻 after the tips row
        List<String> shown = mine(a);
        // With eight services the grid shows MAX services, then the tips row, then the eighth
        // service, so the tips row sits at index MAX.
        assertEquals(AppHallActivity.MAX + 2, shown.size());
        assertEquals(ctx.getString(R.string.edit_service_tips), shown.get(AppHallActivity.MAX));
        assertEquals("校车时刻", shown.get(AppHallActivity.MAX + 1));
        save(a);
        // s08 is saved with sortNum 9, not 8, so the tips row's place counts in the numbering.
        assertEquals("s01:1 s02:2 s03:3 s04:4 s05:5 s06:6 s07:7 s08:9", saved());
    }

    @Test
    public void moveChangesSavedOrder() {
        EditAppHallActivity a = open();
        RecyclerView g = grid(a, 0);
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, so scanning the
        // decorations finds it.
        ItemTouchHelper drag = null;   // the drag helper the screen attached to my services
        for (int i = 0; i < g.getItemDecorationCount(); i++) {
            if (g.getItemDecorationAt(i) instanceof ItemTouchHelper) drag = (ItemTouchHelper) g.getItemDecorationAt(i);
        }
        assertNotNull(drag);
        // Drag 课表查询 (0) a little past 校园卡 (2).
        View from = cell(a, 0, 0), to = cell(a, 0, 2);
        // The drag starts at the centre of the first cell and moves right by the gap to the third
        // cell plus 5 px, just past that cell's left edge.
        float x = (from.getLeft() + from.getRight()) / 2f, y = (from.getTop() + from.getBottom()) / 2f;
        float dx = to.getLeft() - from.getLeft() + 5;
        // The down event gives the helper its starting point; startDrag, three moves and an up
        // then place 课表查询 after 校园卡.
        g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        drag.startDrag(g.getChildViewHolder(from));
        for (int t = 1; t <= 3; t++) g.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        g.dispatchTouchEvent(MotionEvent.obtain(0, 4, MotionEvent.ACTION_UP, x + dx, y, 0));
        assertEquals(Arrays.asList("成绩查询", "校园卡", "课表查询", "请假申请"), mine(a));
        save(a);
        // The saved sortNums follow the order on screen after the drag.
        assertEquals("s02:1 s05:2 s01:3 s09:4", saved());
    }

    @Test
    public void emptyAnswersAndSaveFailure() {
        JsonObject area = server.stub().area("editService");
        JsonArray categories = area.getAsJsonArray("categories");
        // Both categories and my services are emptied before open; the old categories are kept so
        // they can be put back later.
        area.add("categories", new JsonArray());
        area.getAsJsonObject("mine").add("10001", new JsonArray());
        EditAppHallActivity a = open();
        assertEquals(Arrays.asList(ctx.getString(R.string.edit_service_empty)), mine(a));
        RecyclerView outer = a.findViewById(R.id.recyclerView);
        assertEquals(2, outer.getAdapter().getItemCount());
        // With no categories the outer list has two rows: my services, showing the
        // edit_service_empty text, and a row of view type 200.
        assertEquals(200, outer.getAdapter().getItemViewType(1));       // the no-data row

        area.add("categories", categories);
        area.getAsJsonObject("mine").add("10001", JsonParser.parseString("[{serviceId:s01,sortNum:1}]"));
        a = open();
        // The server no longer knows s01 at save time, so it refuses the save with 服务不存在：s01 and
        // the screen stays open.
        area.add("categories", new JsonArray());                         // s01 is gone by save time
        a.findViewById(R.id.right_btn).performClick();
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("服务不存在：s01", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
