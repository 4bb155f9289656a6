/*
 * Robolectric tests of the server-address screen: a changed address is trimmed, given a trailing
 * slash, applied to CombAppConfig, saved and clears the cached config, while an unchanged one
 * keeps it; a preset only fills the fields; the face button opens face collection only with camera
 * permission. Setup writes saved addresses and a cached banner, and teardown destroys the screen
 * and resets the static addresses and config flag, which outlive each test.
 */
package com.edu.eduapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.eduapp.function.login.SplashActivity;
import com.edu.eduapp.function.other.face.CollectFaceActivity;
import com.edu.eduapp.utils.share_data.ConfigUtil;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** DebugActivity's rules. Only local addresses are typed; nothing is fetched. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private static final String SAVED = "http://127.0.0.1:8901/";
    private static final String SAVED_IM = "http://127.0.0.1:8902/imApi/";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DebugActivity> controller;

    private DebugActivity open() {
        // setup() drives the activity through create, start and resume, so its fields already show
        // what save wrote.
        controller = Robolectric.buildActivity(DebugActivity.class).setup();
        return controller.get();
    }

    @Before
    public void save() {
        DebugUtil.putString(app, "COMB_URL", SAVED);
        DebugUtil.putString(app, "COMB_IM_URL", SAVED_IM);
        ConfigUtil.putString(app, "banner", "[cached]");
    }

    @After
    public void restore() {
        if (controller != null) controller.pause().stop().destroy();
        CombAppConfig.COMB = "http://127.0.0.1:1/";
        CombAppConfig.COMB_IM = "http://127.0.0.1:1/imApi/";
        // Puts back the flag that the first test sees turned off.
        DebugActivity.Companion.setConfig(true);
    }

    @Test
    public void changedAddressIsNormalisedSavedAndClearsConfig() {
        DebugActivity a = open();
        // The surrounding spaces and the missing slash are what the screen must normalise.
        a.bind.combUrl.setText("  http://127.0.0.1:8903 ");
        a.findViewById(R.id.startApp).performClick();

        assertEquals("http://127.0.0.1:8903/", CombAppConfig.COMB);
        assertEquals(SAVED_IM, CombAppConfig.COMB_IM);
        assertEquals("http://127.0.0.1:8903/", DebugUtil.getString(app, "COMB_URL"));
        // Changing the address empties the config store, so banner reads back as the empty
        // default.
        assertEquals("", ConfigUtil.getString(app, "banner"));
        assertEquals(false, DebugActivity.Companion.isConfig());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sameAddressWithoutSlashKeepsConfig() {
        DebugActivity a = open();
        // The field opens with the saved address, so only the IM field changes, and only by its
        // trailing slash.
        assertEquals(SAVED, a.bind.combUrl.getText().toString());
        a.bind.combImUrl.setText("http://127.0.0.1:8902/imApi");
        a.findViewById(R.id.startApp).performClick();

        assertEquals(SAVED_IM, CombAppConfig.COMB_IM);
        // After normalisation both addresses equal the saved ones, so the cache survives.
        assertEquals("[cached]", ConfigUtil.getString(app, "banner"));
    }

    @Test
    public void presetFillsTheFieldsOnly() {
        // Makes the current address equal the saved one, so a later check can show the preset left
        // it alone.
        CombAppConfig.COMB = SAVED;
        DebugActivity a = open();
        a.findViewById(R.id.selectUrl).performClick();
        // Runs pending main-thread work so the preset dialog is showing before its views are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "演示"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://demo.example:84/", a.bind.combUrl.getText().toString());
        assertEquals("http://demo.example:83/imApi/", a.bind.combImUrl.getText().toString());
        assertEquals(SAVED, CombAppConfig.COMB);
        assertEquals(SAVED, DebugUtil.getString(app, "COMB_URL"));
        assertEquals("[cached]", ConfigUtil.getString(app, "banner"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void faceButtonOpensCollectFaceOnlyWhenCameraGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        DebugActivity a = open();
        a.findViewById(R.id.faceBtn).performClick();
        Intent face = shadowOf(a).getNextStartedActivity();
        assertEquals(CollectFaceActivity.class.getName(), face.getComponent().getClassName());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.faceBtn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertNotNull(asked);
        // Answers the permission request with a denial, as a user refusing would.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes each intent it returns, so this drains every start queued
        // since the first check and fails if any is face collection.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertNotEquals(CollectFaceActivity.class.getName(),
                    i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }

    /** Clicks the menu item (QMUIDialogMenuItemView) that holds the text. */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // Walks up from the matching text through its parents and clicks the first menu item
            // view found, so the click lands on the item holding the text.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p instanceof QMUIDialogMenuItemView) {
                    p.performClick();
                    return true;
                }
            }
        }
        // Searches children depth first and stops at the first hit; false means no matching text
        // sits inside a menu item.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
