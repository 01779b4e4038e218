/*
 * Small tests of the ad loader helpers. VideoBridge applies view changes at once on the main
 * thread and posts them when called from another thread. CampaignCallback routes a loaded list and
 * an error to its two abstract methods and passes nothing on for an empty list.
 * RewardUnitCacheManager keys units by a pair of strings. InterstitialAdHelper stores a unit sign
 * and forwards load and show.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.mbridge.msdk.foundation.entity.CampaignUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    @Test
    public void videoBridgeRunsOnMainAtOnceAndPostsFromWorker() throws Exception {
        VideoBridge bridge = new VideoBridge();
        View a = new View(RuntimeEnvironment.getApplication());
        a.setVisibility(View.GONE);
        // Called on the main thread, so the view changes at once.
        bridge.show(a, "");
        assertEquals(View.VISIBLE, a.getVisibility());
        Thread t = new Thread(() -> bridge.hide(a, ""));
        t.start();
        t.join();
        // From a worker thread the change is only posted, so the view stays visible until the main
        // looper runs.
        assertEquals(View.VISIBLE, a.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.getVisibility());
    }

    @Test
    public void campaignCallbackRoutes() {
        final List<Object> got = new ArrayList<>();
        CampaignCallback cb = new CampaignCallback() {
            public void onCampaignReady(CampaignUnit unit) { got.add(unit); }
            public void onFailure(int code, String msg) { got.add(code + msg); }
        };
        CampaignUnit unit = new CampaignUnit();
        cb.onCampaignListLoaded(new ArrayList<>(), unit);
        cb.onCampaignError(3, "x");
        cb.onCampaignListEmpty(new ArrayList<>());
        // The empty-list call adds nothing, which leaves two entries.
        assertEquals(2, got.size());
        assertSame(unit, got.get(0));
        assertEquals("3x", got.get(1));
    }

    @Test
    public void rewardUnitCachePutsAndRemovesByPair() {
        RewardUnitCacheManager m = new RewardUnitCacheManager();
        RewardUnit u = new RewardUnit();
        m.put("s1", "app", u);
        // A wrong second key finds nothing and leaves the entry, which the next remove still
        // returns.
        assertNull(m.remove("s1", "other"));
        assertSame(u, m.remove("s1", "app"));
    }

    @Test
    public void interstitialStoresSignAndForwards() {
        Map<String, Object> map = new HashMap<>();
        map.put("unit_id", "u9");
        InterstitialAdHelper h = new InterstitialAdHelper(RuntimeEnvironment.getApplication(), map);
        // Building the helper stores SignUtils.sign of its unit id as that unit's sign.
        assertEquals(SignUtils.sign("u9"), DensityUtils.getUnitSign("u9"));
        assertSame(map, h.interstitialHandler.params);
        h.loadAd();
        h.showAd();
        assertEquals(1, h.interstitialHandler.loads);
        // Each call is forwarded exactly once.
        assertEquals(1, h.interstitialHandler.shows);
    }
}
