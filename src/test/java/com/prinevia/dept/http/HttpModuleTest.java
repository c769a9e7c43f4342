/*
 * Calls HttpModule's Observables directly against a BackendServer and checks the reply envelope:
 * an int code and data as a string. The server is kept in a static field, so users, codes and
 * tokens from one test remain for the next. await subscribes a TestObserver and idles the main
 * looper until the single reply or an error arrives. Whether a call counts as signed in depends on
 * the SPUtils "token" value, which each test sets before calling.
 */
package com.prinevia.dept.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinevia.dept.stub.BackendServer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HttpModuleTest {
    private static BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; "dept.api.url" carries the server's address with
        // a trailing slash.
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("dept.api.url", server.url());
        }
        // SPUtils needs an application context from Utils.init before any setting is read or
        // written.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Subscribes and runs the main looper until the reply arrives, as the app's main thread would. */
    private static BaseResponse await(Observable<BaseResponse> call) throws InterruptedException {
        TestObserver<BaseResponse> observer = call.test();
        // After 10 seconds the loop stops, and assertValueCount(1) fails the test instead of
        // hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // The short sleep gives the HTTP thread time to deliver between looper idles.
            Thread.sleep(5);
        }
        observer.assertNoErrors();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    private static HttpModule http() {
        return HttpModule.getInstance();
    }

    @Test
    public void publicReadsAnswerFromTheDataFile() throws Exception {
        // An empty token makes these reads public.
        SPUtils.getInstance().put("token", "");
        BaseResponse home = await(http().getHomeLists());
        assertEquals(200, home.getCode());
        // Home data is an array of groups; the first group holds the icon list.
        JsonObject group = JsonParser.parseString(home.getData()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2, group.getAsJsonArray("iconList").size());

        BaseResponse cases = await(http().cases());
        assertEquals(200, cases.getCode());
        assertEquals(2, JsonParser.parseString(cases.getData()).getAsJsonArray().size());

        // getIscs returns its flag as the text "true", not as a JSON boolean.
        assertEquals("true", await(http().getIscs()).getData());
        BaseResponse version = await(http().appVersionInfoV2());
        assertEquals("6.5", JsonParser.parseString(version.getData()).getAsJsonObject().get("version").getAsString());
    }

    @Test
    public void signInThenLeadFormShowsInApplyList() throws Exception {
        String phone = "13900001111";
        assertEquals(200, await(http().sendCode("android-1", phone, "1")).getCode());
        // No SMS is sent; the code is read from the server's record of the last code for this
        // phone.
        String code = BackendServer.lastCode(phone);
        assertNotNull(code);
        // BackendServer codes have at least four digits, so "0" never matches and the login is
        // refused with 400.
        assertEquals(400, await(http().login("0", phone, "", "")).getCode());

        BaseResponse login = await(http().login(code, phone, "", ""));
        assertEquals(200, login.getCode());
        String token = JsonParser.parseString(login.getData()).getAsJsonObject().get("token").getAsString();
        SPUtils.getInstance().put("token", token);
        assertEquals(token, SPUtils.getInstance().getString("token"));
        // The code is used up by the successful login.
        assertEquals(400, await(http().login(code, phone, "", "")).getCode());

        BaseResponse lead = await(http().newUserDebtApply("1,2", "1", "0", "3"));
        assertEquals(200, lead.getCode());
        int id = JsonParser.parseString(lead.getData()).getAsJsonObject().get("id").getAsInt();

        JsonArray applies = JsonParser.parseString(await(http().applyList()).getData()).getAsJsonArray();
        // Exactly one entry, because no other test in this class signs in with this phone.
        assertEquals(1, applies.size());
        JsonObject stored = applies.get(0).getAsJsonObject();
        assertEquals(id, stored.get("id").getAsInt());
        assertEquals("1,2", stored.get("appServeCoreList").getAsString());

        BaseResponse user = await(http().getUserInfo());
        assertEquals(phone, JsonParser.parseString(user.getData()).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void callsWithoutValidTokenAreRefused() throws Exception {
        SPUtils.getInstance().put("token", "");
        BaseResponse none = await(http().debtList());
        // A refusal puts its message in data as well as in msg.
        assertEquals(8001, none.getCode());
        assertEquals("请先登录", none.getData());

        SPUtils.getInstance().put("token", "not-a-token");
        assertEquals(8001, await(http().getUserInfo()).getCode());
        assertEquals(8001, await(http().newUserDebtApply("1", "1", "0", "0")).getCode());
        // A public read still refuses a token it does not know.
        assertEquals(8001, await(http().cases()).getCode());
        // getKeFu is answered with the bad token still stored.
        assertTrue(await(http().getKeFu()).getData().contains("https://"));
    }
}
