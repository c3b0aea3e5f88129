/*
 * Mutable holder pairing a raw item list, null until assigned, with a column count.
 */
package com.mitevo.lazyapp.swipeview.common;

import java.util.ArrayList;

public final class PageHolder {
    public ArrayList items = null;
    public ColumnCount columns;
}
