/*
 * Builds two lookup tables once, when the class is initialized, that turn enum ordinals into small
 * fixed numbers: SwitchMap for DrawerState and SectionSwitchMap for ColumnCount. Each entry is set
 * in its own try block that ignores NoSuchFieldError. If a constant is missing, its slot stays 0
 * and the later entries are still filled.
 */
package com.mitevo.lazyapp.swipeview.cusview;

import com.mitevo.lazyapp.swipeview.common.DrawerState;
import com.mitevo.lazyapp.swipeview.common.ColumnCount;

final class ViewSwitchMap3 {

    /**
     * Indexed by DrawerState ordinal: OPEN gives 1, IDLE 2, CLOSE 3, and any other constant reads
     * 0.
     */
    static final int[] SwitchMap = new int[DrawerState.values().length];
    static final int[] SectionSwitchMap;

    static {
        try {
            SwitchMap[DrawerState.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            SwitchMap[DrawerState.IDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            SwitchMap[DrawerState.CLOSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        // Sized from ColumnCount.values(), so every ordinal has a slot. ONE through FOUR give 1 to
        // 4 and DEFAULT gives 5.
        SectionSwitchMap = new int[ColumnCount.values().length];

        try {
            SectionSwitchMap[ColumnCount.ONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            SectionSwitchMap[ColumnCount.TWO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            SectionSwitchMap[ColumnCount.THREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            SectionSwitchMap[ColumnCount.FOUR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            SectionSwitchMap[ColumnCount.DEFAULT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

    }
}
