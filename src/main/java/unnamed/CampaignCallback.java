/*
 * Narrows the campaign listener to two abstract callbacks: a loaded list reports only its
 * CampaignUnit to onCampaignReady, an error goes to onFailure, and an empty list triggers nothing.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignUnit;

import java.util.List;

public abstract class CampaignCallback extends CampaignListener {
    @Override
    public final void onCampaignListLoaded(List<CampaignItem> campaigns, CampaignUnit unit) {
        onCampaignReady(unit);
    }

    @Override
    public final void onCampaignListEmpty(List<CampaignEntry> campaigns) {
    }

    @Override
    public final void onCampaignError(int errorCode, String errorMsg) {
        onFailure(errorCode, errorMsg);
    }

    public abstract void onCampaignReady(CampaignUnit unit);

    public abstract void onFailure(int errorCode, String errorMsg);
}
