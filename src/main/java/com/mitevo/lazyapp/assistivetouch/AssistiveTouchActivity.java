/*
 * The panel that opens when the floating button is tapped. onCreate wires click and check
 * listeners onto the layout's views and creates the shared objects those listeners reach back
 * into: the timer, handler, flashlight controller and audio manager. It also loads a banner ad.
 * Back, onStop and a tap on the background all call finish. finish sets
 * AssistiveTouchService.canOpenActivity back to true so the floating button can open the panel
 * again, turns the flashlight off and plays the scale/fade exit transition.
 */
package com.mitevo.lazyapp.assistivetouch;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mitevo.lazyapp.flashlight.AppListLoader;
import com.mitevo.lazyapp.smartswipe.R;

import java.util.Timer;

public class AssistiveTouchActivity extends AppCompatActivity {
private AdView adView;

    ToggleButton flashlightToggle;
    AppListLoader flashlightController;
    AudioManager audioManager;
    Timer timer;
    Handler handler;
    /**
     * Set to this activity in onCreate. RotationCheckListener reads it statically for the
     * write-settings check and the auto-rotate call.
     */
    public static Context appContext;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The reopen flag is reset before turnOff. Any exception from turnOff is caught and
        // printed, so it cannot stop the exit transition below.
        AssistiveTouchService.canOpenActivity = true;
        try {
            flashlightController.turnOff();
        } catch (Exception e) {
            e.printStackTrace();
        }
        overridePendingTransition(R.anim.scale_fade_in, R.anim.scale_fade_out);
    }

    /**
     * RotationCheckListener passes this code when it opens the write-settings permission screen;
     * onActivityResult matches results against it.
     */
    int requestCode = 998;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            int sdkVersion = Build.VERSION.SDK_INT;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closing whenever the panel stops being visible means a hidden panel is never kept
        // around, and the reopen flag is reset.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assistive_touch_inflate_layout);
        appContext = this;

        ((RelativeLayout) findViewById(R.id.layoutmain)).setOnClickListener(new FinishClickListener(this));
        ImageView btnVolumeUP = (ImageView) findViewById(R.id.idvolume_up);
        ImageView btnVolumeDown = (ImageView) findViewById(R.id.idvolume_down);
        ImageView btnSettings = (ImageView) findViewById(R.id.idsetting);
        flashlightToggle = (ToggleButton) findViewById(R.id.flashlight);
        ImageView btnHome = (ImageView) findViewById(R.id.home);
        ToggleButton btnRotate = (ToggleButton) findViewById(R.id.rotation);

        btnSettings.setOnClickListener(new SettingsClickListener(this));
        btnVolumeUP.setOnClickListener(new VolumeUpClickListener(this));
        btnVolumeDown.setOnClickListener(new VolumeDownClickListener(this));
        btnHome.setOnClickListener(new HomeClickListener(this));
        // The toggle is unchecked before its listener is attached, so this call does not reach
        // FlashlightCheckListener or touch the flashlight.
        flashlightToggle.setChecked(false);
        flashlightToggle.setOnCheckedChangeListener(new FlashlightCheckListener(this));
        btnRotate.setOnCheckedChangeListener(new RotationCheckListener(this));

        // The listeners read these objects only when clicked. The reset tasks use the timer to
        // post to the handler after a delay.
        timer = new Timer();
        handler = new ActivityHandler(this);
        flashlightController = new AppListLoader(getBaseContext());
        audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);

        // Load the banner ad
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        // Cancelling the timer drops any reset task still pending from a volume or home click.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

 
}
