/*
 * Launches CaseShowActivity against the shared server and checks its list, its empty view, and
 * which screen a tapped row opens. The SPUtils switches are read at tap time, so the test changes
 * them between taps on one launched screen. The combinations tested are reviewStatus on and off,
 * xiaomiConsultation on with reviewStatus off, and isLink on with debtDialogOpen off or on.
 */
package com.prinevia.dept.view;

import static com.prinevia.dept.TestBackend.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prinevia.dept.R;
import com.prinevia.dept.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaseShowActivityTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static CaseShowActivity open() throws Exception {
        return launch(CaseShowActivity.class, new Intent());
    }

    @Test
    public void showsTheCasesAndHidesTheEmptyView() throws Exception {
        CaseShowActivity a = open();
        // Three rows come from the server's seeded cases.
        assertEquals(3, rows(a.binding.recycle));
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void noCasesKeepsTheEmptyViewVisible() throws Exception {
        // The server's data is shared, so the cases are swapped in place and put back in finally,
        // even when an assertion fails.
        JsonElement old = server.data().get("cases");
        try {
            server.data().add("cases", new JsonArray());
            CaseShowActivity a = open();
            // An empty array gives an adapter with no rows while the empty view stays shown.
            assertEquals(0, rows(a.binding.recycle));
            assertEquals(View.VISIBLE, a.binding.llEmpty.getVisibility());
        } finally {
            server.data().add("cases", old);
        }
    }

    @Test
    public void tapOpensWhatTheStoredSwitchesSay() throws Exception {
        CaseShowActivity a = open();
        // Review status off: odd rows give type 2, even rows type 3.
        SPUtils.getInstance().put("reviewStatus", false);
        // tapRow measures and lays out the list first, so a view holder exists for the position.
        tapRow(a.binding.recycle, 1);
        Intent next = started(a);
        assertEquals(OnlineLoanDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", -1));
        tapRow(a.binding.recycle, 0);
        assertEquals(3, started(a).getIntExtra("type", -1));

        // Review status on, no link: the case detail with the row as "data".
        SPUtils.getInstance().put("reviewStatus", true);
        tapRow(a.binding.recycle, 0);
        next = started(a);
        assertEquals(HomeTopTwoContentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The "data" extra is the row's JSON, so it holds the case title text.
        assertTrue(next.getStringExtra("data").contains("信用卡分期协商成功"));

        // xiaomiConsultation wins over the review status.
        SPUtils.getInstance().put("xiaomiConsultation", true);
        SPUtils.getInstance().put("reviewStatus", false);
        tapRow(a.binding.recycle, 1);
        assertEquals(HomeTopTwoContentDetailActivity.class.getName(), started(a).getComponent().getClassName());
        // Both are reset so the isLink steps start from reviewStatus on and the other switch off.
        SPUtils.getInstance().put("xiaomiConsultation", false);
        SPUtils.getInstance().put("reviewStatus", true);

        // isLink with the lead form switch off: straight to the customer-service page.
        SPUtils.getInstance().put("isLink", true);
        SPUtils.getInstance().put("debtDialogOpen", false);
        // The page opened is given the stored kefuUrl as its "url" extra.
        SPUtils.getInstance().put("kefuUrl", "https://kefu.example.com/x");
        tapRow(a.binding.recycle, 0);
        next = started(a);
        assertEquals(KeFuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://kefu.example.com/x", next.getStringExtra("url"));

        // isLink with the form switch on: the lead form shows and nothing starts.
        SPUtils.getInstance().put("debtDialogOpen", true);
        tapRow(a.binding.recycle, 0);
        assertNotNull(dialog());
        dialog().dismiss();
        // The lead form takes the place of any start.
        assertNull(started(a));
    }
}
