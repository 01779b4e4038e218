/* Stand-in for the mbridge ad SDK (not served): plain, shows no ad. */
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
    public String getCampaignUnitId() { return ""; }
    public int getAdType() { return 0; }
}
