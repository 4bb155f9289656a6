/*
 * Tests DownloadService saving into the public Downloads/<app_name> folder and MyFileDownActivity,
 * which lists, searches, refreshes and opens the files in that folder. setUp works out the folder
 * path, and file() puts files straight into it with a chosen modification time, because the list
 * orders its files by that time with the newest first. openList grants the storage permission
 * before building the activity so that the listing loads at once, while deniedPermissionToasts
 * leaves it out and answers the activity's own permission request.
 */
package com.edu.eduapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.download.DownloadService;
import com.edu.eduapp.function.homepage.isy.MyFileDownActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** DownloadService into Download/<app_name>/ and "my downloads" listing, searching and opening it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Downloads/<app_name> folder that the service writes to and the list reads from; it is
     * set in setUp.
     */
    private File folder;

    @Before
    public void setUp() {
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                app.getString(R.string.app_name));
    }

    /**
     * Writes 2048 zero bytes and only then sets the modification time, because writing would
     * itself update it.
     */
    private File file(String name, long modified) throws IOException {
        folder.mkdirs();
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        f.setLastModified(modified);
        return f;
    }

    private MyFileDownActivity openList() {
        // Granting first means the activity has no need to ask for the permission and goes
        // straight to listing files.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyFileDownActivity a = server.keep(Robolectric.buildActivity(MyFileDownActivity.class).setup());
        // Advances the looper clock by 100 ms so that delayed work, such as the listing, runs
        // before the test reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    private static String name(RecyclerView list, int i) {
        // Reads the i-th laid-out row view rather than the adapter's data, so the row has to be on
        // screen.
        return ((TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText().toString();
    }

    @Test
    public void servedFileLandsInTheFolderAndIsListed() {
        String url = server.stub().storeFile("课程表.pdf", "timetable".getBytes(StandardCharsets.UTF_8));
        // DownloadService.startService only starts a service intent; Robolectric does not run it,
        // so the test takes that intent and creates the service and runs its start command itself.
        DownloadService.startService(url, "");
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The "下载完成" toast marks the end of the download; the saved file holds the nine UTF-8
        // bytes of "timetable", hence length 9.
        ServerRule.await(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(folder, "课程表.pdf");
        assertEquals(9, saved.length());

        RecyclerView list = openList().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("课程表.pdf", name(list, 0));
    }

    @Test
    public void searchNoMatchThenMatchAndClear() throws IOException {
        // Modification times 2,000,000 and 1,000,000 ms make the timetable the newer file, which
        // comes first once the search is cleared.
        file("课程表.pdf", 2_000_000L);
        file("照片.png", 1_000_000L);
        MyFileDownActivity a = openList();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        EditText edit = a.findViewById(R.id.editSearch);
        View clear = a.findViewById(R.id.clear);

        edit.setText("照片");
        // The clear button appears as soon as the field has text, before any search runs.
        assertEquals(View.VISIBLE, clear.getVisibility());
        a.findViewById(R.id.search).performClick();
        assertEquals(1, list.getAdapter().getItemCount());

        edit.setText("作业");
        a.findViewById(R.id.search).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // A search with no match leaves an empty list and shows the "未找到相关文件" tip.
        assertEquals("未找到相关文件", ((TextView) a.findViewById(R.id.tip)).getText().toString());

        edit.setText("照片");
        a.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A later search that matches removes the tip view from the layout entirely, so the lookup
        // returns null.
        assertNull(a.findViewById(R.id.tip));
        assertEquals("照片.png", name(list, 0));

        // Clearing empties the field, hides the button and shows every file again, newest first.
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("课程表.pdf", name(list, 0));
    }

    @Test
    public void refreshFindsANewFileAndATapOpensIt() throws IOException {
        file("课程表.pdf", 1_000_000L);
        MyFileDownActivity a = openList();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        // Its current-time modification time is newer than 1,000,000 ms, so after the refresh it
        // is row 0.
        File added = file("成绩单.xlsx", System.currentTimeMillis());
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoRefresh(0, 1, 1f, false);
        // Gives the refresh 500 ms of looper time to finish and reload the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("成绩单.xlsx", name(list, 0));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The intent carries the xlsx MIME type and a content URI rather than a file path, and
        // that URI's path ends with the file name.
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", open.getType());
        assertEquals("content", open.getData().getScheme());
        assertTrue(open.getData().getPath().endsWith(added.getName()));
    }

    @Test
    public void deniedPermissionToasts() {
        // Without a granted permission the activity asks for it; the test answers that request
        // with a denial.
        MyFileDownActivity a = server.keep(Robolectric.buildActivity(MyFileDownActivity.class).setup());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无读取内存权限", ShadowToast.getTextOfLatestToast());
    }
}
