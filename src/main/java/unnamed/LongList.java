/*
 * Growable list of primitive longs that avoids boxing: add appends and doubles the backing array
 * when it is full, get checks the index against size, and toArray returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
  public static final int DEFAULT_CAPACITY = 32;
  public long[] values;
  public int size;

  public LongList() {
    this(DEFAULT_CAPACITY);
  }

  public LongList(int initialCapacity) {
    values = new long[initialCapacity];
  }

  public final void add(long element) {
    if (size == values.length) {
      // With the default capacity, the 33rd add grows the array from 32 to 64.
      values = Arrays.copyOf(values, 2 * size);
    }
    values[size++] = element;
  }

  public final long[] toArray() {
    return Arrays.copyOf(values, size);
  }

  public final long get(int index) {
    // Checks against size rather than array length, so spare slots past the last add are never
    // returned.
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
    }
    return values[index];
  }

  public final int getSize() {
    return size;
  }
}
