package com.mitevo.lazyapp.assistivetouch.util;

import android.content.Context;
import android.content.Intent;

public final class AssistiveTouchManager {

    /**
     * Shows the launcher's home screen.
     */
    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
