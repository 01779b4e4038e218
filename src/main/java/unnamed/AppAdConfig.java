/*
 * Holds a status number fixed at construction.
 */
package unnamed;

public class AppAdConfig {
    private int status;
    public AppAdConfig(int status) { this.status = status; }
    public int getStatus() { return status; }
}
