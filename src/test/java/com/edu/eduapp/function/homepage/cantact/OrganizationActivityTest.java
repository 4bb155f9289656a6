/*
 * Opens OrganizationActivity with type, title and code extras and compares the rows it shows with
 * fixed data on the stub server. open builds the activity and waits until the list has items, and
 * rows flattens each row into a line of text. Tapping a row through tapFirst returns the intent
 * for the next level, which is opened the same way, so each level of the drill-down is checked on
 * its own screen. The signed-in user decides which lists the server returns: set through
 * ServerRule.signIn, or by writing userId and keyId directly.
 */
package com.edu.eduapp.function.homepage.cantact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.utils.share_data.UserSPUtil;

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

/** OrganizationActivity's six lists against the server stand-in, drilling down, empty and error. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationActivityTest {
    @Rule public ServerRule server = new ServerRule();
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The type is used as the title too. code is null at the top level and names the department or
     * group below it.
     */
    private static Intent intent(String type, String code) {
        return new Intent(RuntimeEnvironment.getApplication(), OrganizationActivity.class)
                .putExtra("type", type).putExtra("title", type).putExtra("code", code);
    }

    private OrganizationActivity open(Intent intent) {
        OrganizationActivity a = server.keep(Robolectric.buildActivity(OrganizationActivity.class, intent).setup());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Data rows, the empty row and the error row each count as an item, so this wait ends in
        // every case. The 100 ms of looper time that follows lets layout and posted work finish
        // before rows reads the views.
        ServerRule.await(() -> rv.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** Each row as shown: "name count", "name dept role..." or the empty/error text. */
    private static List<String> rows(OrganizationActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // findViewByPosition returns null for a row that has not been laid out, so this relies
            // on every row fitting on the screen.
            View v = rv.getLayoutManager().findViewByPosition(i);
            StringBuilder sb = new StringBuilder();
            // Group rows, person rows and the empty row each hold only some of these ids. Missing
            // ids are skipped, and the texts found are joined with single spaces; for example,
            // groupName 计算机学院 and groupNum 3人 give "计算机学院 3人".
            for (int id : new int[]{R.id.groupName, R.id.groupNum, R.id.personName, R.id.personDept, R.id.emptyText}) {
                TextView t = v.findViewById(id);
                if (t != null) sb.append(sb.length() > 0 ? " " : "").append(t.getText());
            }
            // Role labels are added in child order, so 李华's row becomes "李华 计算机学院 教师 辅导员".
            LinearLayout roles = v.findViewById(R.id.personRoles);
            for (int r = 0; roles != null && r < roles.getChildCount(); r++) {
                sb.append(' ').append(((TextView) roles.getChildAt(r)).getText());
            }
            out.add(sb.toString());
        }
        return out;
    }

    /** Taps row 0 and answers the OrganizationActivity it starts. */
    private static Intent tapFirst(OrganizationActivity a) {
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each tapFirst sees only the
        // activity started by its own tap.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void departmentsOpenTheNextLevel() {
        OrganizationActivity top = open(intent(OrganizationActivity.DEPT, null));
        assertEquals(Arrays.asList("计算机学院 3人", "教务处 1人"), rows(top));
        // Tapping 计算机学院 starts the same activity with type DEPT and code 01. That level is titled
        // with the department name and lists its sub-groups before its people.
        Intent next = tapFirst(top);
        assertEquals(OrganizationActivity.DEPT, next.getStringExtra("type"));
        assertEquals("01", next.getStringExtra("code"));
        OrganizationActivity college = open(next);
        assertEquals("计算机学院", ((TextView) college.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("软件工程系 2人", "网络工程系 0人", "李华 计算机学院 教师 辅导员"), rows(college));
    }

    @Test
    public void teacherListsColleaguesAndTaughtClasses() {
        // Writing userId and keyId directly makes the teacher 20002 the current user without
        // calling signIn.
        UserSPUtil.putString(ctx, "userId", "20002");
        UserSPUtil.putString(ctx, "keyId", "T2001");
        assertEquals(Arrays.asList("赵强 软件工程系 教师 系主任"), rows(open(intent(OrganizationActivity.COLLEAGUE, null))));
        OrganizationActivity classes = open(intent(OrganizationActivity.CLASSES, null));
        assertEquals(Arrays.asList("计算机2301班 3人", "计算机2302班 1人"), rows(classes));
        // A taught class opens as ALL_CLASSMATE, which lists all three of its members, 张明
        // included.
        Intent next = tapFirst(classes);
        assertEquals(OrganizationActivity.ALL_CLASSMATE, next.getStringExtra("type"));
        assertEquals(Arrays.asList("张明 计算机2301班 学生", "刘洋 计算机2301班 学生 班长", "孙悦 计算机2301班 学生"),
                rows(open(next)));
    }

    @Test
    public void studentListsClassmatesAndTeachers() {
        ServerRule.signIn(ctx);
        // The signed-in student's classmate list leaves out 张明, the student who appears in the
        // teacher's full class list.
        assertEquals(Arrays.asList("刘洋 计算机2301班 学生 班长", "孙悦 计算机2301班 学生"),
                rows(open(intent(OrganizationActivity.CLASSMATE, null))));
        assertEquals(Arrays.asList("李华 计算机学院 教师 辅导员", "王芳 软件工程系 教师"),
                rows(open(intent(OrganizationActivity.TEACHERS, null))));
    }

    @Test
    public void emptyAnswerAndServerErrorShowTheirStates() {
        ServerRule.signIn(ctx);   // a student takes no classes
        // An empty answer shows a single contact_no_data row. The unknown department code 99 shows
        // the server's message 部门不存在 as its only row.
        assertEquals(Arrays.asList(ctx.getString(R.string.contact_no_data)), rows(open(intent(OrganizationActivity.CLASSES, null))));
        assertEquals(Arrays.asList("部门不存在"), rows(open(intent(OrganizationActivity.DEPT, "99"))));
    }
}
