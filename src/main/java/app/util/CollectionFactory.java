/*
 * Builds small, read-only collections, choosing androidx ArrayMap or ArraySet for up to 256
 * entries, and HashMap or HashSet with load factor 1.0 above that. mapOf pairs two parallel
 * arrays, and createMuteParams builds a fixed three-key map.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionFactory {
  @NonNull
  public static Map createMuteParams(@NonNull String muteStart,
      @NonNull String customControlsRequested, @NonNull String clickToExpandRequested) {
    // Capacity 3 matches the three keys put below, so the ArrayMap does not grow.
    Map arrayMap = new ArrayMap(3);
    arrayMap.put("muteStart", muteStart);
    arrayMap.put("customControlsRequested", customControlsRequested);
    arrayMap.put("clickToExpandRequested", clickToExpandRequested);

    // Only the wrapper escapes, so callers cannot change the map.
    return Collections.unmodifiableMap(arrayMap);
  }

  @Deprecated
  @NonNull
  public static void setOf(@NonNull Object... elements) {
    switch (elements.length) {
      case 0:
        Collections.emptySet();
        return;

      case 1:
        Collections.singleton(elements[0]);
        return;

      case 2:
        Set createSet = createSet(2);
        createSet.add(elements[0]);
        createSet.add(elements[1]);
        Collections.unmodifiableSet(createSet);
        return;

      case 3:
        Set createSet2 = createSet(3);
        createSet2.add(elements[0]);
        createSet2.add(elements[1]);
        createSet2.add(elements[2]);
        Collections.unmodifiableSet(createSet2);
        return;

      case 4:
        Set createSet3 = createSet(4);
        createSet3.add(elements[0]);
        createSet3.add(elements[1]);
        createSet3.add(elements[2]);
        createSet3.add(elements[3]);
        Collections.unmodifiableSet(createSet3);
        return;

      default:
        Set createSet4 = createSet(elements.length);

        Collections.addAll(createSet4, elements);

        Collections.unmodifiableSet(createSet4);
        return;
    }
  }

  @NonNull
  public static <K, V> Map<K, V> mapOf(@NonNull K[] keys, @NonNull V[] values) {
    Map<K, V> map;
    int i = 0;
    int length = keys.length;
    int length2 = values.length;
    // Mismatched arrays fail before any work; for example, 2 keys and 3 values give the message "2
    // != 3".
    if (length != length2) {
      throw new IllegalArgumentException(
          "Key and values array lengths not equal: " + length + " != " + length2);
    }

    switch (length) {
      case 0:
        // Zero or one entry uses the JDK's own immutable maps instead of allocating a backing map.
        return Collections.emptyMap();

      case 1:
        return Collections.singletonMap(keys[0], values[0]);

      default:
        // For example, 300 keys gives HashMap(300, 1.0f): the capacity rounds up to 512 and the
        // resize threshold equals the capacity, so the filling loop never rehashes.
        if (length <= 256) {
          map = new ArrayMap<>(length);
        } else {
          map = new HashMap<>(length, 1.0f);
        }

        while (i < keys.length) {
          // A repeated key overwrites its earlier value, so the map can end up smaller than the
          // arrays.
          map.put(keys[i], values[i]);
          i++;
        }

        return Collections.unmodifiableMap(map);
    }
  }

  private static Set createSet(int size) {
    // The same 256 cutoff and load factor 1.0 as mapOf, so a set sized this way holds size
    // elements without resizing.
    return size <= 256 ? new ArraySet(size) : new HashSet(size, 1.0f);
  }
}
