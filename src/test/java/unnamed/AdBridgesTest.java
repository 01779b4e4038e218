/*
 * Robolectric tests of the ad helpers: SaasWebBridge turning JSON actions into WebView scripts and
 * activity calls, AppWallWrapper's parameter check and handoff, AdViewManager's holders keyed by
 * unit id with an app-id fallback, KsPositionLoader's channel filtering and stored JSON,
 * RewardReporter's encrypted post, and AIDL Stub/Proxy marshalling. Tests that point the static
 * HttpClient.baseUrl or the AdEnvironment app id at test values put the old value back in finally.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mbridge.msdk.appwall.service.HandlerProvider;
import com.mbridge.msdk.appwallex.WallView;
import com.mbridge.msdk.widget.FeedBackButton;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdBridgesTest {
    @Test
    public void saasWebBridgeDispatchesFinishAndPhoneInfoAndRejectsEmptyUser() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The app key saved for this activity is read back into the phone-info reply.
        AdConfigStore.setAppKey(a, "key1");
        final List<String> scripts = new ArrayList<>();
        // A WebView that records each script instead of running it.
        WebView web = new WebView(a) {
            @Override
            public void evaluateJavascript(String s, ValueCallback<String> cb) { scripts.add(s); }
        };
        // For callback "app.cb", the reply arrives as "javascript:app.cb({...})" with the phone
        // info JSON as the argument.
        SaasWebBridge.dispatchAction("p1", "u1", web, a, "{\"action\":\"getPhoneInfo\",\"callback\":\"app.cb\"}");
        // The script is posted to the main looper, so the count is checked only after an idle.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, scripts.size());
        String s = scripts.get(0);
        assertTrue(s, s.startsWith("javascript:app.cb({") && s.endsWith("})"));
        // Strips the "javascript:app.cb(" prefix and the closing ")" to parse the JSON object.
        JSONObject info = JSON.parseObject(s.substring("javascript:app.cb(".length(), s.length() - 1));
        assertEquals("u1", info.getString("userId"));
        assertEquals("p1", info.getString("positionId"));
        assertEquals("key1", info.getString("appKey"));
        assertFalse(a.isFinishing());
        SaasWebBridge.dispatchAction("p1", "u1", web, a, "{\"action\":\"closeAdViewController\"}");
        // Closing is posted: the activity finishes only once the main looper runs.
        assertFalse(a.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty userId shows a toast and finishes the activity at once, and no script is sent
        // even after an idle.
        SaasWebBridge.dispatchAction("p1", "", web, b, "{\"action\":\"getPhoneInfo\",\"callback\":\"cb\"}");
        assertEquals("userID不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, scripts.size());
    }

    @Test
    public void appWallRefusesMapWithoutUnitIdAndHandsGoodOneToProvider() {
        final List<Map<String, Object>> got = new ArrayList<>();
        HandlerProvider rec = new HandlerProvider() {
            @Override
            public void startShuffleOrAppwall(android.content.Context c, Map<String, Object> p) { got.add(p); }
        };
        AppWallWrapper bad = new AppWallWrapper(new HashMap<String, Object>(), RuntimeEnvironment.getApplication());
        // With an empty map, load() still returns true but creates no provider.
        assertTrue(bad.load());
        assertNull(bad.handlerProvider);
        bad.handlerProvider = rec;
        // A provider set by hand is still never called, because the map has no unit id.
        bad.checkAndStart();
        assertTrue(got.isEmpty());

        Map<String, Object> good = AppWallWrapper.createParams("app1", "unit1");
        AppWallWrapper w = new AppWallWrapper(good, RuntimeEnvironment.getApplication());
        assertTrue(w.load());
        assertNotNull(w.handlerProvider);
        w.handlerProvider = rec;
        w.checkAndStart();
        assertEquals(1, got.size());
        // The provider receives the very same map object that was passed in.
        assertSame(good, got.get(0));

        // A key added after the handoff still reaches the view, so createView reads the map when
        // it is called.
        good.put("wall_title_logo_text", "Top");
        WallView view = (WallView) w.createView(RuntimeEnvironment.getApplication(), null);
        assertEquals("unit1", view.params.getString("unit_id"));
        assertEquals("Top", view.params.getString("wall_title_logo_text"));
        AppWallWrapper.LoadingEndListener end = () -> { };
        w.setLoadingEndListener(view, end);
        // The listener is stored on the view as is.
        assertSame(end, view.loadingEndListener);
    }

    @Test
    public void adViewManagerKeepsOneHolderPerUnitAndFallsBackToAppId() {
        AdViewManager m = new AdViewManager();
        FeedBackButton b1 = new FeedBackButton(RuntimeEnvironment.getApplication());
        FeedBackButton b2 = new FeedBackButton(RuntimeEnvironment.getApplication());
        m.setFeedbackButton("u1", b1);
        // Setting state on the same unit reuses its holder, so there is still one.
        m.setState("u1", 2);
        assertSame(b1, m.getFeedbackButton("u1"));
        assertEquals(1, m.holders.size());
        String old = AdEnvironment.getInstance().getAppId();
        AdEnvironment.getInstance().setAppId("app7");
        try {
            // An empty unit id falls back to the app id as the key. A null lookup takes the same
            // fallback.
            m.setFeedbackButton("", b2);
            assertSame(b2, m.holders.get("app7").getFeedBackButton());
            assertSame(b2, m.getFeedbackButton(null));
            assertEquals(2, m.holders.size());
            // Release with an empty id removes the holder stored under the app id.
            m.release("");
            assertNull(m.holders.get("app7"));
        } finally {
            AdEnvironment.getInstance().setAppId(old);
        }
    }

    @Test
    public void ksPositionLoaderKeepsSdkId5ClosedChannelHandsNoneErrorStatusClearsStoredJson() throws Exception {
        final List<Object> got = new ArrayList<>();
        KsPositionLoader.PositionCallback cb = new KsPositionLoader.PositionCallback() {
            public void onLoaded(Fragment f) { got.add(f); }
            public void onFailed(String msg) { got.add(msg); }
        };
        // The three entries have sdkId 5 as a number, 3, and "5" as a string. Two fragments come
        // back, so both forms of 5 count and 3 is skipped.
        String list = "\"positionSetList\":[{\"sdkId\":5,\"positionId\":\"11\"},{\"sdkId\":3,\"positionId\":\"12\"},{\"sdkId\":\"5\",\"positionId\":\"13\"}]";
        KsPositionLoader.loadFromJson("{\"channelStatus\":true," + list + "}", null, "p", "c", "v", cb);
        assertEquals(2, got.size());
        assertTrue(got.get(0) instanceof Fragment && got.get(1) instanceof Fragment);
        // Each matching position gets its own fragment.
        assertNotSame(got.get(0), got.get(1));
        got.clear();
        // With channelStatus false, the callback gets one failure message and no fragments.
        KsPositionLoader.loadFromJson("{\"channelStatus\":false," + list + "}", null, "p", "c", "v", cb);
        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof String);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers 500 with no body (length -1).
        server.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        server.start();
        String oldBase = HttpClient.baseUrl;
        HttpClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String stored = "{\"channelStatus\":false}";
        try {
            // First the server answers 500, which clears the stored JSON; then it is stopped, so
            // no answer comes (-1) and the stored JSON stays.
            for (String after : new String[]{"", stored}) {
                AdConfigStore.savePositionJson(a, stored, "p");
                got.clear();
                // The stored JSON is reported at once. The network answer arrives later through
                // the main looper.
                KsPositionLoader.loadAdPosition(a, "p", "c", "v", cb);
                assertEquals(1, got.size()); // the stored copy's; the answer waits for the main looper
                // Idles the main looper every 10 ms, for up to 10 s, until the second callback
                // arrives.
                for (long t = System.currentTimeMillis() + 10000; got.size() < 2 && System.currentTimeMillis() < t; Thread.sleep(10)) {
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                }
                assertEquals(2, got.size());
                // After the 500 the stored JSON is cleared to "". With no answer it stays as
                // saved.
                assertEquals(after, AdConfigStore.getPositionJson(a, "p"));
                // Stopping the server at the end of the first pass gives the second pass no
                // answer.
                server.stop(0);
            }
        } finally {
            HttpClient.baseUrl = oldBase;
            server.stop(0);
        }
    }

    @Test
    public void rewardReporterPostsDataAndSkipsWithoutUserKey() throws Exception {
        final List<String> bodies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Records the request path and body as one string, for split() below.
            bodies.add(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        server.start();
        String oldBase = HttpClient.baseUrl;
        HttpClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            android.content.Context c = RuntimeEnvironment.getApplication();
            RewardReporter.sendReward(c, "p1", "", "o1", "x");
            // An empty userKey sends nothing.
            assertTrue(bodies.isEmpty());
            RewardReporter.sendReward(c, "p1", "k1", "o1", "x");
            // The request has been handled by the time sendReward returns, since the count is read
            // right after the call.
            assertEquals(1, bodies.size());
            String[] parts = bodies.get(0).split(" ", 2);
            assertEquals("/callbacks/v6/reward", parts[0]);
            // The body is JSON whose data field, decoded by CipherUtils, is the reward JSON.
            JSONObject sent = JSON.parseObject(CipherUtils.decode(JSON.parseObject(parts[1]).getString("data")));
            assertEquals("p1", sent.getString("positionId"));
            assertEquals("k1", sent.getString("userKey"));
            assertEquals("o1", sent.getString("orderNo"));
            assertTrue(sent.getBooleanValue("reward"));
            // An empty positionId yields an empty result.
            assertEquals("", RewardReporter.encryptRewardParams(c, "", "t", "k1", "o1", "x"));
            RewardReporter.encryptRewardParams(c, "p1", "t", "k1", "o1", "x");
            // No log line may contain the quoted user key.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("\"k1\""));
        } finally {
            HttpClient.baseUrl = oldBase;
            server.stop(0);
        }
    }

    @Test
    public void aidlProxyAndStubCarrySixValuesInOrder() throws Exception {
        final List<Object> got = new ArrayList<>();
        AidlCallback.Stub stub = new AidlCallback.Stub() {
            public void saveValues(int i, long l, boolean b, float f, double d, String s) {
                got.add(i); got.add(l); got.add(b); got.add(f); got.add(d); got.add(s);
            }
        };
        // Sends the values through a Proxy over the stub's own binder. 1L << 40 is 1099511627776,
        // beyond int range, so a long narrowed to int would not compare equal.
        new AidlCallback.Stub.Proxy(stub.asBinder()).saveValues(7, 1L << 40, true, 1.5f, -2.25, "s");
        assertEquals(java.util.Arrays.<Object>asList(7, 1L << 40, true, 1.5f, -2.25, "s"), got);
    }
}
