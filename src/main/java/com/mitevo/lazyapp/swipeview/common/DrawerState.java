/*
 * Enumerates three drawer states: OPEN, IDLE and CLOSE.
 */
package com.mitevo.lazyapp.swipeview.common;

public enum DrawerState {
   OPEN,
   IDLE,
   CLOSE
}
