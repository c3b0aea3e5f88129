package com.mitevo.lazyapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mitevo.lazyapp.recent.RecentApps;
import com.mitevo.lazyapp.smartswipe.MainActivity;
import com.mitevo.lazyapp.swipeview.common.DrawerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android's launcher would, with Robolectric as the host: on a device with a few
 * apps installed, MainActivity with the overlay permission granted, then the services and the
 * activity it starts. Writes a PNG of each
 * screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // the device's apps: a few of the ones the panels know
        Device.install(RecentApps.getRecentItems().subList(0, 4).toArray(new String[0]));
        screen(Robolectric.buildActivity(MainActivity.class).setup().get(), "MainActivity");
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
        intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(next, intent).setup().get();
        // each frame Android draws grows the panel; it is open once it is idle
        while (ViewLeftActivity.leftView.panelState != DrawerState.IDLE) {
            draw(panel);
        }
        screen(panel, next.getSimpleName());
    }

    private static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void screen(Activity activity, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
