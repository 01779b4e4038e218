package unnamed;

public class AdConfig2 {
    private int status;
    public AdConfig2(int status) { this.status = status; }
    public int getStatus() { return status; }
}
