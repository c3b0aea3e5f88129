package com.mitevo.lazyapp.swipeview.common;

// Integer constants standing in for enum values.
public final class SwipeDirection {
   /**
    * The two directions are plain ints 1 and 2, not enum values.
    */
   public static final int FIRST = 1;
   public static final int SECOND = 2;
   private static final int[] VALUES = new int[]{FIRST, SECOND};

   /**
    * Protected, so it cannot be created from outside the package, but it can be subclassed.
    */
   protected SwipeDirection() {
   }
}
