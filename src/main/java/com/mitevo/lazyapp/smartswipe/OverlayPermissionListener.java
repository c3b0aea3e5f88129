package com.mitevo.lazyapp.smartswipe;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Sends the user to the system overlay permission screen for this package. The result returns to
 * MainActivity under overlayRequestCode.
 */
final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OverlayPermissionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + this.activity.getPackageName()));
            this.activity.startActivityForResult(intent, this.activity.overlayRequestCode);
    }
}
