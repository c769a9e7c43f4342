/*
 * Robolectric tests that launch MainActivity against the shared TestBackend server and check the
 * home content and where each tap leads. setUp clears the stored settings before each test. A
 * setting that decides layout, such as reviewStatus, is put before launching. A setting read on
 * tap, such as isNewLink, is put after launching. started() takes the next started activity from
 * the shadow, so each check uses up one start.
 */
package com.prinevia.dept;

import static com.prinevia.dept.TestBackend.dialog;
import static com.prinevia.dept.TestBackend.rows;
import static com.prinevia.dept.TestBackend.started;
import static com.prinevia.dept.TestBackend.tap;
import static com.prinevia.dept.TestBackend.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.prinevia.dept.view.CaseShowActivity;
import com.prinevia.dept.view.HomeTopTwoContentDetailActivity;
import com.prinevia.dept.view.KeFuActivity;
import com.prinevia.dept.view.OnlineLoanDetailsActivity;
import com.prinevia.dept.view.YuQiZiXunActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Starts the server only on the first call, then dismisses any leftover dialog, clears
        // SPUtils and idles the main looper for a minute.
        TestBackend.start();
    }

    private static MainActivity home() throws Exception {
        return TestBackend.launch(MainActivity.class, new Intent());
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String target(Intent intent) {
        // Passes null through, so target(started(home)) also works when nothing started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launcherShowsHomeContentFromBackend() throws Exception {
        MainActivity home = home();
        assertEquals("在线咨询", text(home, R.id.tv_jingang_one));
        // Two banners, two rows per list and the label come from the server's data, not from the
        // layout.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.xbanner)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.sll_submit).getVisibility());
        assertEquals(2, rows(home.findViewById(R.id.recycle_example)));
        assertEquals(2, rows(home.findViewById(R.id.recycle_yuqi)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.circle_button).getVisibility());
        // Settings were cleared in setUp, so this value must have been written by home while it
        // loaded.
        assertEquals("https://kefu.example.com/chat?channel=app", SPUtils.getInstance().getString("kefuUrl"));
    }

    /** Icon two has no action mode, so the stored isNewLink decides: 0 nothing, 1 form, 2 content, 3 destination. */
    @Test
    public void actionModesFollowStoredLinkMode() throws Exception {
        MainActivity home = home();
        // Put after launch, so the value is read when the icon is tapped.
        SPUtils.getInstance().put("isNewLink", 0);
        tap(home, R.id.ll_jingang_two);
        assertNull(started(home));
        assertNull(dialog());

        SPUtils.getInstance().put("isNewLink", 2);
        tap(home, R.id.ll_jingang_two);
        Intent content = started(home);
        assertEquals(HomeTopTwoContentDetailActivity.class.getName(), target(content));
        // The "data" extra is JSON text; articleId 11 belongs to this icon.
        assertEquals(11, com.google.gson.JsonParser.parseString(content.getStringExtra("data"))
                .getAsJsonObject().get("articleId").getAsInt());

        SPUtils.getInstance().put("isNewLink", 3);
        tap(home, R.id.ll_jingang_two);
        assertEquals(KeFuActivity.class.getName(), target(started(home)));

        SPUtils.getInstance().put("isNewLink", 1);
        tap(home, R.id.ll_jingang_two);
        // Mode 1 shows the lead form, recognised by its rv_one list. It is dismissed because tap()
        // looks in a showing dialog before the activity.
        assertNotNull(dialog().findViewById(R.id.rv_one));
        dialog().dismiss();
    }

    /** Area actions 7, 8, 4 and 6 are not configured and run their fallbacks; 5 is, and follows isNewLink. */
    @Test
    public void areaActionsRunFallbackUnlessConfigured() throws Exception {
        MainActivity home = home();
        tap(home, R.id.tv_case_more);
        assertEquals(CaseShowActivity.class.getName(), target(started(home)));
        tap(home, R.id.tv_yuqi_more);
        assertEquals(YuQiZiXunActivity.class.getName(), target(started(home)));

        SPUtils.getInstance().put("isNewLink", 2);
        ((ViewGroup) home.findViewById(R.id.xbanner)).getChildAt(1).performClick();
        Intent banner = started(home);
        assertEquals(HomeTopTwoContentDetailActivity.class.getName(), target(banner));
        assertTrue(banner.getStringExtra("data").contains("\"articleId\":12"));

        SPUtils.getInstance().put("isNewLink", 3);
        tap(home, R.id.ll_partner);
        assertEquals(KeFuActivity.class.getName(), target(started(home)));

        // The round button opens a dialog whatever isNewLink holds.
        tap(home, R.id.circle_button);
        assertNotNull(dialog());
        dialog().dismiss();
    }

    @Test
    public void reviewStatusOffShowsFixedContentAndDetailTypes() throws Exception {
        // Put before launch, because the layout choice between sll_submit and sll_submit_two is
        // made while home loads.
        SPUtils.getInstance().put("reviewStatus", false);
        MainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.sll_submit_two).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sll_submit).getVisibility());

        tap(home, R.id.iv_home_wdyq);
        Intent detail = started(home);
        assertEquals(OnlineLoanDetailsActivity.class.getName(), target(detail));
        // This image opens the detail screen with type 4.
        assertEquals(4, detail.getIntExtra("type", -1));

        tapRow(home.findViewById(R.id.recycle_example), 1);
        // Row 1 gives type 2, the same odd-row rule that CaseShowActivityTest checks.
        assertEquals(2, started(home).getIntExtra("type", -1));
    }
}
