/*
 * Mutable boxed long range bounds and step, defaulting to 0 through Long.MAX_VALUE by 1.
 */
package unnamed;

public class LongRange {
	public Long min = 0L;
	public Long max = Long.MAX_VALUE;
	public Long step = 1L;
}
