package com.mitevo.lazyapp.smartswipe;

import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row views so getView skips findViewById on reused rows. The badge is the "viewed"
 * image.
 */
final class ItemViewHolder {
    public ImageView badge;
    public ImageView icon;
    final SettingsAdapter tagAdapter;
    public SwitchCompat toggle;
    public TextView title;

    public ItemViewHolder(SettingsAdapter adapter, TextView title, ImageView icon, SwitchCompat switchCompat, ImageView imageView) {
        this.tagAdapter = adapter;
        this.title = title;
        this.icon = icon;
        this.toggle = switchCompat;
        this.badge = imageView;
    }
}
