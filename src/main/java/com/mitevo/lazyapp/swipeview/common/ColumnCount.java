/*
 * Names column layouts from one to four, plus DEFAULT.
 */
package com.mitevo.lazyapp.swipeview.common;

public enum ColumnCount {
   DEFAULT,
   ONE,
   TWO,
   THREE,
   FOUR
}
