/*
 * Checks that the launcher reaches MainActivity using only the server address saved in the debug
 * settings, and that each bottom tab shows its own page. The test saves the stub server's address,
 * points CombAppConfig's static URLs at a closed local port, signs in, and follows each started
 * activity through follow until MainActivity appears. Tapping start on DebugActivity must copy the
 * saved addresses into CombAppConfig. After each tab click assertShown checks that only the chosen
 * fragment in the main container is visible. reset puts DebugActivity's companion config flag back
 * to true after each test.
 */
package com.edu.eduapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.edu.eduapp.function.homepage.FragmentMy;
import com.edu.eduapp.function.homepage.MainActivity;
import com.edu.eduapp.function.homepage.alumni.tab.FragmentAlumni;
import com.edu.eduapp.function.homepage.service.tab.FragmentService;
import com.edu.eduapp.function.homepage.work.FragmentWork;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launcher → DebugActivity → start → MainActivity and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void reset() {
        DebugActivity.Companion.setConfig(true);
    }

    @Test
    public void launcherReachesHomeOnTheSavedServer() {
        Application app = RuntimeEnvironment.getApplication();
        String base = server.stub().base();
        DebugUtil.putString(app, "COMB_URL", base);
        DebugUtil.putString(app, "COMB_IM_URL", base + "imApi/");
        // Nothing points at the server but the saved setting (a closed local port meanwhile).
        CombAppConfig.COMB = "http://127.0.0.1:1/";
        CombAppConfig.COMB_IM = "http://127.0.0.1:1/imApi/";
        ServerRule.signIn(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity debug = follow(launch, DebugActivity.class);
        debug.findViewById(R.id.startApp).performClick();
        // Equality proves the start tap replaced the port-1 values with the saved settings.
        assertEquals(base, CombAppConfig.COMB);
        assertEquals(base + "imApi/", CombAppConfig.COMB_IM);
        // With a null expected class, follow accepts the next screen only after checking it is
        // finishing, then returns it so its own start can be followed.
        Activity splash = follow(shadowOf(debug).getNextStartedActivity(), null);
        // follow recurses through any finishing screens until a MainActivity is built.
        MainActivity main = (MainActivity) follow(shadowOf(splash).getNextStartedActivity(), MainActivity.class);

        assertShown(main, FragmentService.class);
        main.findViewById(R.id.rb_work).performClick();
        assertShown(main, FragmentWork.class);
        main.findViewById(R.id.rb_alumni).performClick();
        assertShown(main, FragmentAlumni.class);
        main.findViewById(R.id.rb_my).performClick();
        assertShown(main, FragmentMy.class);
        main.findViewById(R.id.rb_service).performClick();
        assertShown(main, FragmentService.class);
        // Exactly four pages in main_content after visiting every tab, with service visited twice,
        // shows that tab clicks show and hide existing fragments rather than adding a new one each
        // time.
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_content).count());
    }

    /** Starts the intent's activity; the launcher and SplashActivity finish and hand on. */
    private Activity follow(Intent intent, Class<? extends Activity> expected) {
        // Builds and sets up the intent's activity, hands it to the rule through keep, and returns
        // it, or recurses into what it started when it is only a pass-through screen.
        Activity a;
        try {
            a = server.keep(Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        } catch (ClassNotFoundException e) {
            // An intent naming a class that is not on the classpath fails the test as an
            // assertion, not a checked exception.
            throw new AssertionError(e);
        }
        // For example, a launcher screen that is not DebugActivity must be finishing; the activity
        // it started is followed next, and DebugActivity returns at once.
        if (expected != null && expected.isInstance(a)) return a;
        assertTrue(a.isFinishing());
        return expected == null ? a : follow(shadowOf(a).getNextStartedActivity(), expected);
    }

    private static void assertShown(FragmentActivity a, Class<? extends Fragment> tab) {
        // Idling first lets the click's fragment transaction commit before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments in main_content are tab pages; any others are skipped.
            if (f.getId() != R.id.main_content) continue;
            if (tab.isInstance(f)) assertTrue(f.isVisible());
            else assertFalse(f.getClass().getSimpleName() + " hidden", f.isVisible());
        }
        // The loop passes without checking anything if the tab's fragment was never added, so this
        // requires it to exist.
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(tab::isInstance));
    }
}
