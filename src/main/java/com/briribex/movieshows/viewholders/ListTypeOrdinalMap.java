/*
 * Builds, once when the class loads, a table indexed by ListType ordinal that gives DEFAULT
 * through BOTH the values 1 to 4. Any other constant keeps Java's default of 0.
 */
package com.briribex.movieshows.viewholders;

import com.briribex.movieshows.enums.ListType;

// Maps ListType ordinals to switch indices
public abstract class ListTypeOrdinalMap {
   public static final int[] $SwitchMap$com$briribex$movieshows$enums$ListType;

   static {
      int[] indices = new int[ListType.values().length];
      indices[ListType.DEFAULT.ordinal()] = 1;
      indices[ListType.WATCHLIST.ordinal()] = 2;
      indices[ListType.WATCHED.ordinal()] = 3;
      indices[ListType.BOTH.ordinal()] = 4;
      $SwitchMap$com$briribex$movieshows$enums$ListType = indices;
   }
}
