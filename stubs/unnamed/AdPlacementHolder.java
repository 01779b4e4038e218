/* Stand-in for the ad SDK's per-unit feedback placement (not served): holds the button, campaign
 * and listener it is handed; only visibility, padding and background colour reach the button. */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.widget.FeedBackButton;

import org.json.JSONArray;

public class AdPlacementHolder {
    private final String unitId;
    private FeedBackButton button;
    private CampaignEx campaign;
    private EventCallbackWrapper listener;
    private int state, count;
    private boolean playing;

    public AdPlacementHolder(String unitId) { this.unitId = unitId; }
    public FeedBackButton getFeedBackButton() { return button; }
    public void setFeedBackButton(FeedBackButton b) { button = b; }
    public void setVisibility(int v) { if (button != null) button.setVisibility(v); }
    public void setState(int s) { state = s; }
    public void setCount(int c) { count = c; }
    public void configure(int padLeft, int padTop, int bgColor, int radius, int width, float padRight, String bgSrc, String btnSrc, float btnRadius, JSONArray colors) {
        if (button != null) { button.setPadding(padLeft, padTop, (int) padRight, 0); button.setBackgroundColor(bgColor); }
    }
    public void setListener(EventCallbackWrapper l) { listener = l; }
    public void play() { playing = true; }
    public void pause() { playing = false; }
    public void setCampaign(CampaignEx c) { campaign = c; }
    public CampaignEx getCampaign() { return campaign; }
    public String getPlacementId() { return unitId; }
    public String getRequestId() { return ""; }
    public void destroy() { button = null; campaign = null; listener = null; }

    public static class EventCallbackWrapper {
        public final String unitId;
        public final AdEventListener listener;
        public EventCallbackWrapper(String unitId, AdEventListener l) { this.unitId = unitId; this.listener = l; }
    }
}
