/*
 * Tests RePopupClient, the flow behind home's sll_submit button, against the shared TestBackend
 * server. Depending on the served "rePopup" object, it shows a dialog with two option lists, opens
 * a destination directly, or shows an unavailable toast. setUp keeps a deep copy of that object
 * and tearDown restores it, because the server and its data outlive each test while the tests
 * change the data in place.
 */
package com.prinevia.dept.util;

import static com.prinevia.dept.TestBackend.dialog;
import static com.prinevia.dept.TestBackend.settle;
import static com.prinevia.dept.TestBackend.started;
import static com.prinevia.dept.TestBackend.tap;
import static com.prinevia.dept.TestBackend.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinevia.dept.MainActivity;
import com.prinevia.dept.R;
import com.prinevia.dept.TestBackend;
import com.prinevia.dept.stub.BackendServer;
import com.prinevia.dept.view.KeFuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RePopupClientTest {
    private BackendServer server;
    private JsonObject popup;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // A plain reference would change along with config() and restore nothing.
        popup = server.data().getAsJsonObject("rePopup").deepCopy();
        home = TestBackend.launch(MainActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        server.data().add("rePopup", popup);
        // A dialog left showing would be found by the next test's tap().
        if (dialog() != null) dialog().dismiss();
    }

    private JsonObject config() {
        return server.data().getAsJsonObject("rePopup").getAsJsonObject("config");
    }

    @Test
    public void configShowsDialogAndSubmissionLandsOnReplyDestination() throws Exception {
        tap(home, R.id.sll_submit);
        assertNotNull(dialog());
        tap(home, R.id.stv_get);
        // Submitting before any choice gives a toast and starts nothing.
        assertEquals("请选择欠款类型", ShadowToast.getTextOfLatestToast());
        assertNull(started(home));

        // Row 0 of the first list and row 1 of the second list become debt_type "card" and amount
        // "5to20" in the stored answers.
        tapRow(dialog().findViewById(R.id.rv_one), 0);
        tapRow(dialog().findViewById(R.id.rv_two), 1);
        tap(home, R.id.stv_get);
        Intent landed = started(home);
        assertEquals(KeFuActivity.class.getName(), landed.getComponent().getClassName());
        assertEquals("https://kefu.example.com/chat?from=popup", landed.getStringExtra("url"));
        assertNull(dialog());
        // Answers are stored under "" because setUp cleared the token, so the user is signed out.
        assertEquals(JsonParser.parseString("{\"debt_type\":\"card\",\"amount\":\"5to20\"}"),
                server.popupAnswers("").get("answers"));
    }

    @Test
    public void destinationConfigOpensWithoutDialog() throws Exception {
        JsonObject destination = new JsonObject();
        destination.addProperty("action", "customer_service");
        destination.addProperty("url", "https://kefu.example.com/direct");
        // With a destination present, enter opens it and shows no dialog.
        server.data().getAsJsonObject("rePopup").add("destination", destination);
        RePopupClient.enter(home);
        settle();
        assertNull(dialog());
        assertEquals("https://kefu.example.com/direct", started(home).getStringExtra("url"));
    }

    @Test
    public void disabledConfigOrRefusedReplyShowsNoDialog() throws Exception {
        config().addProperty("enabled", false);
        RePopupClient.enter(home);
        settle();
        assertNull(dialog());
        assertEquals("咨询配置暂不可用，请稍后重试", ShadowToast.getTextOfLatestToast());

        config().addProperty("enabled", true);
        // An unknown token makes the config call fail, which gives the same toast as a disabled
        // config.
        SPUtils.getInstance().put("token", "not-a-token");
        // Reset so the next assertion sees this call's toast and not the earlier one.
        ShadowToast.reset();
        RePopupClient.enter(home);
        settle();
        assertNull(dialog());
        assertEquals("咨询配置暂不可用，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedTokenDropsLateReply() throws Exception {
        // The token changes before the looper lets the reply through, so the reply is handled
        // under a different token than enter saw. The test expects neither a dialog nor a toast.
        RePopupClient.enter(home);
        SPUtils.getInstance().put("token", "another-session");
        settle();
        assertNull(dialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Restoring the empty token lets a new enter show the dialog. That shows the first reply
        // was dropped because of the token, not because the config was bad.
        SPUtils.getInstance().put("token", "");
        RePopupClient.enter(home);
        settle();
        assertNotNull(dialog());
    }
}
