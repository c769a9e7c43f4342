/*
 * Drives sign-in, signed-in home behaviour, and several list and text screens through their views
 * against the shared server. loginWith types the phone, taps get-code, reads the code from
 * BackendServer.lastCode, then types either that code or a changed copy and taps login. setUp
 * clears settings for each test, but the server keeps its users and tokens.
 */
package com.prinevia.dept.view;

import static com.prinevia.dept.TestBackend.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.prinevia.dept.MainActivity;
import com.prinevia.dept.R;
import com.prinevia.dept.TestBackend;
import com.prinevia.dept.stub.BackendServer;
import com.prinevia.dept.view.login.LoginTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static LoginTwoActivity loginWith(boolean rightCode) throws Exception {
        LoginTwoActivity a = launch(LoginTwoActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_phone)).setText(PHONE);
        tap(a, R.id.tv_get_code);
        String code = BackendServer.lastCode(PHONE);
        assertNotNull(code);
        ((EditText) a.findViewById(R.id.et_code)).setText(rightCode ? code : "0" + code.substring(1));
        tap(a, R.id.tv_login);
        return a;
    }

    /** Signed out, the complaint link opens sign-in; signed in, it shows the call dialog and the popup answers are the user's. */
    @Test
    public void signInWithTheTextedCodeActsSignedInOnHome() throws Exception {
        MainActivity home = launch(MainActivity.class, new Intent());
        tap(home, R.id.ll_complain);
        // Signed out, the complaint link starts sign-in and shows no dialog.
        assertEquals(LoginTwoActivity.class.getName(), started(home).getComponent().getClassName());

        LoginTwoActivity a = loginWith(true);
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        assertEquals(PHONE, SPUtils.getInstance().getString("phone"));
        // A successful login stores the token and phone and finishes the sign-in screen.
        assertTrue(a.isFinishing());
        // Home reads the profile, whose inadmissible is false.
        launch(MainActivity.class, new Intent());
        assertFalse(SPUtils.getInstance().getBoolean("inadmissible", true));

        // The first home is tapped again; it now reads the stored token and shows the call dialog
        // instead of starting sign-in.
        tap(home, R.id.ll_complain);
        assertNull(started(home));
        // The dialog message holds the service id from the server's data.
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("wx_service_01"));
        dialog().dismiss();

        tap(home, R.id.sll_submit);
        tapRow(dialog().findViewById(R.id.rv_one), 1);
        tapRow(dialog().findViewById(R.id.rv_two), 0);
        tap(home, R.id.stv_get);
        assertNull(dialog());
        // Signed in, the answers are stored under the phone; row 1 of the first list is "online".
        assertEquals("online", server.popupAnswers(PHONE).getAsJsonObject("answers").get("debt_type").getAsString());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        LoginTwoActivity a = loginWith(false);
        // A refused login stores no token and leaves the screen open.
        assertTrue(SPUtils.getInstance().getString("token").isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void cooperationUnitsAreListed() throws Exception {
        CooperationUnitActivity a = launch(CooperationUnitActivity.class, new Intent());
        assertEquals(3, rows(a.findViewById(R.id.rv_list)));
    }

    @Test
    public void infoListRowOpensItsDetail() throws Exception {
        YuQiZiXunActivity list = launch(YuQiZiXunActivity.class, new Intent());
        assertEquals(2, rows(list.findViewById(R.id.rv_list)));
        tapRow(list.findViewById(R.id.rv_list), 1);
        Intent next = started(list);
        assertEquals(YQZXDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is the string "2" for row 1.
        assertEquals("2", next.getStringExtra("id"));

        // The started intent is reused, so the detail screen gets the same id extra.
        YQZXDetailActivity detail = launch(YQZXDetailActivity.class, next);
        assertEquals("协商常见问题", text(detail, R.id.tv_detail_title));
    }

    @Test
    public void textPagesLoadFromTheServer() throws Exception {
        Activity a = launch(HomeTopTwoContentDetailActivity.class,
                new Intent().putExtra("data", "{\"articleId\":11}"));
        assertEquals("债务协商指南", text(a, R.id.tv_detail_title));

        // Type 5 chooses which text the loan detail screen loads.
        a = launch(OnlineLoanDetailsActivity.class, new Intent().putExtra("type", 5));
        assertEquals("信用卡逾期说明", text(a, R.id.tv_detail_title));
    }
}
