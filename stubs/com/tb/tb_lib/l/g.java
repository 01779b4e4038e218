/* Stand-in for the tb ad SDK (not served): plain, shows no ad. */
package com.tb.tb_lib.l;

import android.content.Context;

import com.tb.tb_lib.util.Utils;

public class g {
    public static String ʼ(Context c) { return Utils.getIp(c); }
    public static int ʻ(Context c) { return Utils.getOperator(c); }
}
