/*
 * Checks PasswordActivity's input checks, its eye buttons and a password change against the stub
 * server's user record. Before each test, open signs in and builds the activity with the rule, tip
 * and login name taken from that record. save fills the three fields the activity exposes, taps
 * save and idles the main looper, so a toast from a local check is already shown when save
 * returns. The tests read user to see whether the stored password has changed.
 */
package com.edu.eduapp.function.homepage.isy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;

import org.robolectric.RuntimeEnvironment;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.function.login.SplashActivity;
import com.edu.eduapp.utils.share_data.UserSPUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** PasswordActivity: its checks, the server's answer and the logout after a change. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    @Rule public ServerRule server = new ServerRule();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private JsonObject user;
    private PasswordActivity activity;

    @Before
    public void open() {
        ServerRule.signIn(ctx);
        // user is the server's live record, so later reads of "password" show what the server has
        // stored since.
        user = server.stub().state().getAsJsonObject("user");
        Intent intent = new Intent(ctx, PasswordActivity.class)
                .putExtra("password", user.get("passwordRule").getAsString())
                .putExtra("passwordTip", user.get("passwordTip").getAsString())
                .putExtra("loginName", user.get("loginName").getAsString());
        activity = server.keep(Robolectric.buildActivity(PasswordActivity.class, intent).setup());
    }

    private void save(String old, String neu, String again) {
        activity.original.setText(old);
        activity.newPassword.setText(neu);
        activity.againPassword.setText(again);
        activity.findViewById(R.id.savePassword).performClick();
        // Idling runs the click's local work. Server answers may arrive later, so tests that need
        // one wait with ServerRule.await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachCheckStopsWithItsOwnToast() {
        // The rule label is 新密码规则： followed by the tip from the record.
        assertEquals("新密码规则：" + user.get("passwordTip").getAsString(), activity.passwordRule.getText().toString());
        // Each row holds old, new, confirm and the expected toast. Each row breaks just one check:
        // the fourth differs only in its last digit, and the fifth matches twice but breaks the
        // rule.
        String[][] cases = {
                {"", "Xyz98765", "Xyz98765", "请输入原密码"},
                {"Abc12345", "", "Xyz98765", "请输入新密码"},
                {"Abc12345", "Xyz98765", "", "请输入确认新密码"},
                {"Abc12345", "Xyz98765", "Xyz98766", "两次输入的新密码不一致"},
                {"Abc12345", "abcdefgh", "abcdefgh", "密码不符合规则，请重新输入"},
        };
        for (String[] c : cases) {
            save(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(activity.isFinishing());
        // After all five refusals the activity is still open and the stored password is still
        // Abc12345.
        assertEquals("Abc12345", user.get("password").getAsString());
    }

    @Test
    public void eyeButtonShowsAndHidesItsField() {
        // setNew toggles only the new-password field between plain and masked; the original field
        // stays masked.
        activity.setNew.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.newPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(activity.original.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.setNew.performClick();
        assertTrue(activity.newPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() {
        save("Wrong0000", "Xyz98765", "Xyz98765");
        // This refusal comes from the server, so the test waits for the toast instead of reading
        // it right after idle.
        ServerRule.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("Abc12345", user.get("password").getAsString());
    }

    @Test
    public void changeStoresNewPasswordThenLogsOut() {
        save("Abc12345", "Xyz98765", "Xyz98765");
        ServerRule.await(activity::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("Xyz98765", user.get("password").getAsString());
        assertTrue(UserSPUtil.notLogin(ctx));
        // SplashActivity is started through the application, so its intent is read from the
        // application's shadow and not from the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
