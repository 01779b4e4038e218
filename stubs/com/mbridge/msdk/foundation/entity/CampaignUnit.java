/* Stand-in for the mbridge ad SDK (not served): plain, shows no ad. */
package com.mbridge.msdk.foundation.entity;

public class CampaignUnit {
}
