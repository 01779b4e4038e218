/* Stand-in for the tb ad SDK (not served): plain, shows no ad. */
package com.tb.tb_lib.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Utils {
    /** First non-loopback IPv4 address of this device, "" when none. */
    public static String getIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress a : Collections.list(ni.getInetAddresses()))
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
        } catch (Exception ignored) {
        }
        return "";
    }

    /** 1 China Mobile, 2 Unicom, 3 Telecom, 0 unknown, from the SIM operator code. */
    public static int getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) return 0;
        if (op.matches("4600[0278]")) return 1;
        if (op.matches("4600[16]")) return 2;
        if (op.matches("4600[35]|46011")) return 3;
        return 0;
    }
}
