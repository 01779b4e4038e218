/* Stand-in for the mbridge ad SDK (not served): plain, shows no ad. */
package com.mbridge.msdk.out;

public interface LoadListener extends java.io.Serializable {
}
