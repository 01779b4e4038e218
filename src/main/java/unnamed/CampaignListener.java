/*
 * Callback base with three outcomes for a campaign list request: loaded items with their
 * CampaignUnit, an empty result, or an error code and message.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignUnit;

import java.util.List;

public abstract class CampaignListener {
    public abstract void onCampaignListLoaded(List<CampaignItem> campaigns, CampaignUnit unit);
    public abstract void onCampaignListEmpty(List<CampaignEntry> campaigns);
    public abstract void onCampaignError(int errorCode, String errorMsg);
}
