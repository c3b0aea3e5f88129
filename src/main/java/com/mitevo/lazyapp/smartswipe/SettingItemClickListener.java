package com.mitevo.lazyapp.smartswipe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mitevo.lazyapp.ViewLeftActivity;

/**
 * Rows 3 to 5 of the settings list: the intro opens the left panel, share offers the app's store
 * link and like opens its store page. Rows 0 to 2 are handled by their switches.
 */
final class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivityFragment fragment;

    SettingItemClickListener(MainActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = fragment.getActivity();
        Uri storePage = Uri.parse("market://details?id=" + activity.getPackageName());
        if (position == 3) {
            activity.startActivity(new Intent(activity, ViewLeftActivity.class));
        } else if (position == 4) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, storePage.toString());
            activity.startActivity(Intent.createChooser(share, fragment.getString(R.string.swipe_share)));
        } else if (position == 5) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, storePage));
        }
    }
}
