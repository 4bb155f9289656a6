/*
 * Walks AlumniInitActivity through its refusals and its save. The start button stays disabled
 * until the read checkbox is ticked; it then refuses with a toast when there is no avatar and
 * again when the name is blank. The agreement link shows the contract dialog with no disagree
 * button. With valid input, start shows the contract; disagreeing must send nothing, while
 * agreeing uploads the avatar, saves the profile and opens AlumniMainActivity. contract waits for
 * the dialog tagged "contract", and tap clicks one of its buttons and waits until the dialog is
 * gone.
 */
package com.edu.eduapp.function.homepage.alumni;

import static com.edu.eduapp.function.homepage.alumni.AlumniFeedTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.dialog.ContractDialog;
import com.edu.eduapp.function.homepage.isy.AlumniInitActivity;
import com.edu.eduapp.function.homepage.isy.AlumniMainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.AlumniRoutes;
import stubserver.StubServer;

/** AlumniInitActivity: each refusal, the informational agreement, then the saved profile. */
@RunWith(RobolectricTestRunner.class)
public class AlumniInitTest {
    @Rule public ServerRule server = new ServerRule();

    private static ContractDialog contract(AlumniInitActivity a) {
        until(() -> a.getSupportFragmentManager().findFragmentByTag("contract") != null);
        return (ContractDialog) a.getSupportFragmentManager().findFragmentByTag("contract");
    }

    private static void tap(AlumniInitActivity a, int id) {
        contract(a).requireView().findViewById(id).performClick();
        until(() -> a.getSupportFragmentManager().findFragmentByTag("contract") == null);
    }

    @Test
    public void refusesWithoutAvatarNameOrAgreementThenSavesAndOpensTheFeed() throws Exception {
        ServerRule.signIn(RuntimeEnvironment.getApplication());
        AlumniInitActivity a = server.keep(Robolectric.buildActivity(AlumniInitActivity.class).setup());
        View start = a.findViewById(R.id.startAlumni);
        EditText name = a.findViewById(R.id.nickName);
        JsonObject profiles = server.stub().area("alumni").getAsJsonObject("profiles");
        // The checkbox alone enables the start button; it is ticked before the refusals are
        // checked.
        assertFalse(start.isEnabled());
        ((CheckBox) a.findViewById(R.id.readStatus)).setChecked(true);
        assertTrue(start.isEnabled());

        start.performClick();
        assertEquals(a.getString(R.string.edu_alumni_head_can_not_empty), ShadowToast.getTextOfLatestToast());

        // The avatar tap starts a picker, and receiveResult answers it with a temporary .png file,
        // as if an image had been chosen.
        a.findViewById(R.id.headPortrait).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        File png = File.createTempFile("head", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // A name made only of spaces counts as empty.
        name.setText("   ");
        start.performClick();
        assertEquals(a.getString(R.string.edu_alumni_name_can_not_empty), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.agreement).performClick();
        ContractDialog info = contract(a);
        // The dialog's text is the contract from the server's alumni state.
        assertEquals(server.stub().area("alumni").get("contract").getAsString(),
                ((TextView) info.requireView().findViewById(R.id.contractContent)).getText().toString());
        assertEquals(View.GONE, info.requireView().findViewById(R.id.contractDisagree).getVisibility());
        tap(a, R.id.contractAgree);

        name.setText(" 小明 ");
        ((EditText) a.findViewById(R.id.sign)).setText("你好");
        AtomicInteger sent = new AtomicInteger();   // agreeing uploads the avatar, then saves the profile
        StubServer.Handler counting = r -> {
            sent.incrementAndGet();
            return StubServer.fail(500, "x");
        };
        // Both requests the agreement would send are answered with a 500 error and counted.
        server.stub().route("POST", "imApi/upload/alumniPicture", counting);
        server.stub().route("POST", "isy/alumni/saveInfo", counting);
        start.performClick();
        // Disagreeing closes the dialog; start is tapped again so the wait in contract covers a
        // later server round trip.
        tap(a, R.id.contractDisagree);
        start.performClick();
        contract(a);   // the next request's answer is in: an upload sent on disagreeing would have arrived
        // Zero requests: disagreeing sent neither the upload nor the save, and no screen was
        // started.
        assertEquals(0, sent.get());
        assertNull(shadowOf(a).peekNextStartedActivity());

        // Restoring the stub server's own alumni routes lets the agreement below succeed.
        AlumniRoutes.register(server.stub());   // the stand-in's own routes again
        tap(a, R.id.contractAgree);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AlumniMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = profiles.getAsJsonObject("10001");
        // The name was entered with spaces around it, so the saved nickname shows the trimming.
        assertEquals("小明", saved.get("nickname").getAsString());
        assertEquals("你好", saved.get("sign").getAsString());
        // The photo URL points into the stub server's files area, so the avatar was uploaded
        // before the profile was saved.
        assertTrue(saved.get("photo").getAsString().startsWith(server.stub().base() + "files/"));
    }
}
