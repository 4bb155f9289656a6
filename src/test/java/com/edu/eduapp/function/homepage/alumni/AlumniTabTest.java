/*
 * Drives MainActivity's alumni tab against the stub server, whose "alumni" area the tests change
 * before a tap or between taps. Each test builds the activity through main, taps the alumni radio
 * button through clickAlumni, and waits with until for the tab fragment's view to reach the
 * expected state. The tests cover the closed flag with its closedMsg, the feed once the flag is
 * open, the start of AlumniInitActivity when the signed-in user has no profile, and the visitor
 * feed when nobody is signed in.
 */
package com.edu.eduapp.function.homepage.alumni;

import static com.edu.eduapp.function.homepage.alumni.AlumniFeedTest.count;
import static com.edu.eduapp.function.homepage.alumni.AlumniFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.function.homepage.MainActivity;
import com.edu.eduapp.function.homepage.isy.AlumniInitActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** MainActivity's alumni tab: closed notice, feed, first-time profile screen, visitor feed. */
@RunWith(RobolectricTestRunner.class)
public class AlumniTabTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Signing in happens before setup, so the activity's first lifecycle pass already sees the
     * stored login. The built controller goes through the rule's keep, and the activity is
     * returned.
     */
    private MainActivity main(boolean signIn) {
        if (signIn) ServerRule.signIn(RuntimeEnvironment.getApplication());
        return server.keep(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * requireView throws if the "alumni" fragment has no view yet, so callers reach it only inside
     * until or after the tab has been shown.
     */
    private static View tab(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("alumni").requireView();
    }

    /**
     * Idling the main looper first runs posted work, so earlier answers have been handled before
     * the click.
     */
    private static void clickAlumni(MainActivity a) {
        shadowOf(a.getMainLooper()).idle();
        a.findViewById(R.id.rb_alumni).performClick();
    }

    @Test
    public void closedShowsTheMessageThenOpenShowsTheFeed() {
        JsonObject alumni = server.stub().area("alumni");
        alumni.addProperty("open", false);
        JsonObject me = new JsonObject();
        me.addProperty("userId", "10001");
        me.addProperty("nickname", "张明");
        // A profile for user 10001, the id signIn gives the user in the other tests, lets the open
        // pass show the feed instead of the init screen.
        alumni.getAsJsonObject("profiles").add("10001", me);
        MainActivity a = main(true);
        clickAlumni(a);
        until(() -> tab(a).findViewById(R.id.tips) != null);
        assertEquals(alumni.get("closedMsg").getAsString(), ((TextView) tab(a).findViewById(R.id.tips)).getText().toString());

        // The flag is changed on the same stub object the server reads, so the second tap sees
        // open without a rebuild. The feed then has 10 items, the tips view is gone, the back
        // arrow is hidden and no other screen has started.
        alumni.addProperty("open", true);
        clickAlumni(a);
        until(() -> count(tab(a)) == 10);
        assertNull(tab(a).findViewById(R.id.tips));
        assertEquals(View.GONE, tab(a).findViewById(R.id.img_back).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void openWithoutProfileStartsTheInitScreen() {
        // Counts isInit requests, so the test can check that each tap makes exactly one check.
        AtomicInteger inits = new AtomicInteger();
        JsonObject profiles = server.stub().area("alumni").getAsJsonObject("profiles");
        // With no profile added, profiles.get returns null. That null answer is what sends the tab
        // to AlumniInitActivity in this test.
        server.stub().route("GET", "isy/alumni/isInit", r -> {  // counts, answers from the state as the stand-in does
            inits.incrementAndGet();
            return StubServer.ok(profiles.get(r.param("userId")));
        });
        MainActivity a = main(true);
        clickAlumni(a);
        until(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && AlumniInitActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Consumes the started intent, so the next peek only sees an activity started by the
        // second tap.
        shadowOf(a).getNextStartedActivity();
        // The tab's show and the tap's check come together: one isInit. A second tap's answer comes after any
        // duplicate of the first would have.
        clickAlumni(a);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Two taps give two requests: the first tap's display and its check share a single isInit
        // request.
        assertEquals("checked once per tap", 2, inits.get());
        assertNull(tab(a).findViewById(R.id.recyclerview));
    }

    @Test
    public void visitorSeesTheVisitorFeed() {
        // Without signIn the tab loads the visitor feed, which has 6 items, and item 5 shows the
        // edu_alumni_visitor text.
        MainActivity a = main(false);
        clickAlumni(a);
        until(() -> count(tab(a)) == 6);
        assertEquals(a.getString(R.string.edu_alumni_visitor), AlumniFeedTest.text(tab(a), 5, R.id.itemText));
    }
}
