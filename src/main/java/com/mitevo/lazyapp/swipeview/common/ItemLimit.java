package com.mitevo.lazyapp.swipeview.common;

public enum ItemLimit {
   THIRTY_SIX
}
