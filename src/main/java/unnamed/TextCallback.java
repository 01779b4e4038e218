/*
 * Callback receiving a string when an ad loads or fails.
 */
package unnamed;

public interface TextCallback {
    void onAdLoaded(String str);
    void onAdError(String str);
}
