/*
 * Records whether something has been advertised and whether a byebye arrived before the first
 * alive, with a readable toString for logging.
 */
package unnamed;

/**
 * 保存广告状态。
 */
public class SsdpAdvertisementState {
    /**
     * Public, static and not final, so reassigning it changes the prefix in every instance's
     * toString.
     */
    public static String TAG = "rs7";

    public boolean advertised;
    public boolean byebyeBeforeFirstAlive = false; //在第一次 alive 之前收到了 byebye

    public SsdpAdvertisementState(boolean advertised) {
        this.advertised = advertised;
    }

    public SsdpAdvertisementState(boolean advertised, boolean byebyeBeforeFirstAlive) {
        this.advertised = advertised;
        this.byebyeBeforeFirstAlive = byebyeBeforeFirstAlive;
    }

    @Override
    public String toString() {
        return "(" + TAG + ") advertised: " + this.isAdvertised() + " byebyeBeforeFirstAlive: " + this.isByebyeBeforeFirstAlive();
    }

    public boolean isAdvertised() {
        return advertised;
    }

    public boolean isByebyeBeforeFirstAlive() {
        return byebyeBeforeFirstAlive;
    }
}
