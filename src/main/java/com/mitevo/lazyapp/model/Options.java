package com.mitevo.lazyapp.model;

/**
 * Plain holder of three flags, visible, locked and enabled, each false by default.
 */
public final class Options {
    
    public boolean visible;

    public boolean locked;

    public boolean enabled;
}
