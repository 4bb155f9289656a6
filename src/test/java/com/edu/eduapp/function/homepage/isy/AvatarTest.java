/*
 * Checks the avatar-change screen, the user info screen and the local stores that keep login data,
 * all against the stub server. The upload test waits for the settings, then answers the
 * ACTION_GET_CONTENT request with a real PNG written to the cache directory. It then uses fetch to
 * read both stored image URLs back and compares their bytes and size. The user info test checks
 * the name, the account and the extras passed on to PasswordActivity. The storage test writes
 * through ISYMMKVUtils and ISYConfigUtil, calls MMKV.initialize again, reads the values back, and
 * then clears each store.
 */
package com.edu.eduapp.function.homepage.isy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.edu.eduapp.R;
import com.edu.eduapp.ServerRule;
import com.edu.eduapp.function.homepage.personal.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Avatar settings and upload, the user info screen and the stored login info. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    @Rule public ServerRule server = new ServerRule();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void changeImgLoadsSettingsAndUploadsPickedAvatar() throws Exception {
        ServerRule.signIn(ctx);
        ChangeImgActivity activity = server.keep(Robolectric.buildActivity(ChangeImgActivity.class).setup());
        ImageView example = activity.findViewById(R.id.headPortrait);
        // the settings: square example picture and the requirement HTML
        ServerRule.await(() -> example.getScaleType() == ImageView.ScaleType.CENTER_CROP);
        WebView web = activity.findViewById(R.id.webView);
        // The requirement HTML arrives through loadDataWithBaseURL, and the check looks for 免冠 in
        // it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("免冠"));

        activity.findViewById(R.id.upData).performClick();
        // The picker is started for a result; its request intent is kept so the same request can
        // be answered below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // a 60x40 picture picked in the system picker
        File picked = new File(ctx.getCacheDir(), "gallery.png");
        // ImageIO writes a real 60 by 40 PNG, so the screen has image data it can decode and
        // upload.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Finishing marks the end of the upload, so the toast and the server state are read only
        // after it.
        ServerRule.await(activity::isFinishing);
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.stub().state().getAsJsonObject("user");
        // The original must match the picked file byte for byte, while the edited avatar is a 40
        // by 40 square, the shorter side of the 60 by 40 picture.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetch(user.get("avatarOriginal").getAsString()));
        BufferedImage edited = ImageIO.read(new ByteArrayInputStream(fetch(user.get("avatar").getAsString())));
        assertEquals(40, edited.getWidth());
        assertEquals(40, edited.getHeight());
    }

    @Test
    public void userInfoShowsUserAndOpensAvatarAndPasswordScreens() {
        ServerRule.signIn(ctx);
        UserInfoActivity activity = server.keep(Robolectric.buildActivity(UserInfoActivity.class).setup());
        assertEquals("张明", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals("zhangming", ((TextView) activity.findViewById(R.id.account)).getText().toString());

        activity.findViewById(R.id.avatarRow).performClick();
        assertEquals(ChangeImgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.changePassword).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        JsonObject user = server.stub().state().getAsJsonObject("user");
        assertEquals(PasswordActivity.class.getName(), open.getComponent().getClassName());
        // The extras carry the rule, tip and login name from the server's user record, the same
        // values PasswordActivityTest passes in its intent.
        assertEquals(user.get("passwordRule").getAsString(), open.getStringExtra("password"));
        assertEquals(user.get("passwordTip").getAsString(), open.getStringExtra("passwordTip"));
        assertEquals(user.get("loginName").getAsString(), open.getStringExtra("loginName"));
    }

    @Test
    public void storedLoginInfoAndConfigSurviveANewInstance() {
        ServerRule.signIn(ctx);
        ISYMMKVUtils.put(7, "count");
        ISYConfigUtil.putBoolean(ctx, ISYConfigUtil.USER_CHANGE, true);
        // a fresh process: new MMKV instances and preferences read back from their files
        com.tencent.mmkv.MMKV.initialize(ctx);
        assertEquals("zhangming", ISYMMKVUtils.getString(ISYMMKVUtils.LOGIN_NAME));
        // The int 7 put under "count" reads back as the string "7" through getString.
        assertEquals("7", ISYMMKVUtils.getString("count"));
        assertTrue(ISYConfigUtil.getBoolean(ctx, ISYConfigUtil.USER_CHANGE));
        ISYMMKVUtils.clear();
        // After clear, getString returns "" for the login name, and after ISYConfigUtil.clear the
        // USER_CHANGE flag reads false.
        assertEquals("", ISYMMKVUtils.getString(ISYMMKVUtils.LOGIN_NAME));
        ISYConfigUtil.clear(ctx);
        assertFalse(ISYConfigUtil.getBoolean(ctx, ISYConfigUtil.USER_CHANGE));
    }

    /**
     * Reads the whole body of a URL the server returned; try-with-resources closes the stream even
     * if reading fails.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
