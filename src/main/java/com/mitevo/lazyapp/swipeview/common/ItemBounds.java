package com.mitevo.lazyapp.swipeview.common;

/**
 * The hit box a swipe view records for an item it has drawn.
 */
public final class ItemBounds {
    public int itemType;
    public String label;
    public ColumnCount quadrant;
    public float centerX;
    public float centerY;
    public float left;
    public float top;
    public float right;
    public float bottom;
}
