/*
 * A class with no members.
 */
package unnamed;

public class CampaignEntry {
}
