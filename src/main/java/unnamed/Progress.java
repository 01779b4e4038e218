/*
 * Mutable holder for a transfer's progress: an int progress value beside long current and total
 * sizes. No method derives one value from the others, so callers must keep them consistent.
 */
package unnamed;

public class Progress {
    public long currentSize;
    public long totalSize;
    public int progress;

    /**
     * Leaves all three fields at zero until the setters run.
     */
    public Progress() {

    }

    @Override
    public String toString() {
        return "Progress{" +
                "progress=" + progress +
                ", currentSize=" + currentSize +
                ", totalSize=" + totalSize +
                '}';
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public Progress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
