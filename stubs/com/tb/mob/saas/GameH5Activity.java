/* Stand-in for the tb ad SDK (not served): plain, shows no ad. */
package com.tb.mob.saas;

public class GameH5Activity extends ShowActivity {
}
