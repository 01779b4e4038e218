/*
 * Accumulates recorded longs in atomic counters to report count, sum, mean, maximum and a variance
 * estimate; reset sets every counter back to zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

import org.eclipse.jetty.util.Atomics;

public class LatencyStats {

  public final AtomicLong maximum = new AtomicLong();
  public final AtomicLong sum = new AtomicLong();
  public final AtomicLong count = new AtomicLong();
  public final AtomicLong sumSquaredDeltas = new AtomicLong();

  public void record(long value) {
    long localSum = sum.addAndGet(value);
    long localCount = count.incrementAndGet();
    if (localCount > 1) {
      // Welford's step: deviation from the running mean with this value times the deviation from
      // the mean before it, scaled by 10 for integer math, which getVariance undoes by dividing by
      // 100; for 2 then 4, 10*20=200 and the variance is 2.0.
      long delta = 10 * value - 10 * localSum / localCount;
      sumSquaredDeltas.addAndGet(delta * (10 * value - 10 * (localSum - value) / (localCount - 1)));
    }
    Atomics.updateMax(maximum, value);
  }

  public long getMaximum() {
    return maximum.get();
  }

  public double getMean() {
    // With no records this computes 0.0/0, which is NaN.
    return (double) sum.get() / count.get();
  }

  public double getStandardDeviation() {
    return Math.sqrt(getVariance());
  }

  public long getSum() {
    return sum.get();
  }

  public double getVariance() {
    long localCount = count.get();
    long localSumSquaredDeltas = sumSquaredDeltas.get();
    return localCount > 1 ? localSumSquaredDeltas / 100.0D / (localCount - 1) : 0.0D;
  }

  public void reset() {
    maximum.set(0);
    sum.set(0);
    count.set(0);
    sumSquaredDeltas.set(0);
  }

  public long getCount() {
    return count.get();
  }
}
