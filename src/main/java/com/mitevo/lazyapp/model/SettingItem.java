package com.mitevo.lazyapp.model;

/**
 * One row of the settings list: its title and the string resource it came from.
 */
public final class SettingItem {

    public int titleRes;

    public String title;
}
