/*
 * Maps a position and its non-null item to an index that the annotation requires to be zero or
 * greater.
 */
package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public interface IndexMapper<T> {

  @IntRange(from = 0)
  int mapIndex(int position, @NonNull T item);
}
