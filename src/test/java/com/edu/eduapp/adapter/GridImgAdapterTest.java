/*
 * Exercises GridImgAdapter inside a four-column RecyclerView hosted by a plain Activity. Three
 * items whose URLs point at files saved on the stub server are added, and the adapter puts an add
 * tile in front of them. tile drains the looper and runs a fixed 480x800 measure and layout, so
 * the holder for a position is bound before it is clicked or read; checked reads that tile's
 * checkbox. The test checks that the add tile calls the album listener, that image taps toggle ids
 * in getDelete, and that clearDelete removes the selected items and resets the selection.
 */
package com.edu.eduapp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.xmpp.bean.collection.Collectiion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridImgAdapterTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set in the test and read by tile, so every helper call lays out the same list.
     */
    private RecyclerView rv;

    /**
     * Re-running measure and layout on each call keeps holders in step with data changes such as
     * clearDelete; without a layout pass findViewHolderForAdapterPosition can return null.
     */
    private View tile(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean checked(int position) {
        return ((CheckBox) tile(position).findViewById(R.id.cb_choose)).isChecked();
    }

    @Test
    public void addTileToggleAndClearDelete() {
        Activity activity = server.keep(Robolectric.buildActivity(Activity.class).setup());
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        GridImgAdapter adapter = new GridImgAdapter();
        rv.setAdapter(adapter);
        activity.setContentView(rv, new ViewGroup.LayoutParams(480, 800));
        // A one-element array lets the lambda increment a counter captured from an effectively
        // final local.
        int[] album = {0};
        adapter.setListener(() -> album[0]++);

        List<Collectiion> items = new ArrayList<>();
        for (String id : Arrays.asList("1", "2", "3")) {
            Collectiion c = new Collectiion();
            c.setEmojiId(id);
            c.setUrl(server.stub().storeFile(id + ".png", new byte[]{1}));
            items.add(c);
        }
        adapter.addData(items);
        // Three images plus the add tile make four.
        assertEquals(4, adapter.getItemCount());

        // the add tile: no checkbox, opens the album
        assertEquals(View.GONE, tile(0).findViewById(R.id.cb_choose).getVisibility());
        // The album counter goes from 0 to 1, and nothing is selected.
        tile(0).performClick();
        assertEquals(1, album[0]);
        assertTrue(adapter.getDelete().isEmpty());

        // tapping an image toggles it
        tile(1).performClick();
        // The delete list holds emoji ids, not positions: position 1 is the first image, whose id
        // is "1".
        assertEquals(Arrays.asList("1"), adapter.getDelete());
        assertTrue(checked(1));
        tile(1).performClick();
        assertTrue(adapter.getDelete().isEmpty());
        assertFalse(checked(1));

        tile(1).performClick();
        tile(3).performClick();
        // Ids come back in tap order: "1" then "3".
        assertEquals(Arrays.asList("1", "3"), adapter.getDelete());
        adapter.clearDelete();
        // Removing the two selected images leaves the add tile and image "2".
        assertEquals(2, adapter.getItemCount());
        assertTrue(adapter.getDelete().isEmpty());
        // Position 1 now holds image "2", which shows unchecked after the reset.
        assertFalse(checked(1));
        tile(1).performClick();
        // Tapping position 1 now selects "2", so positions map onto the remaining data.
        assertEquals(Arrays.asList("2"), adapter.getDelete());
        // Still 1: image taps never reach the album listener.
        assertEquals(1, album[0]);
    }
}
