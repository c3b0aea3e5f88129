/*
 * Shows the right swipe panel with its own launcher button. onCreate sets RightSwipeEventAdapter
 * as the panel's callback and builds a LauncherButton sized from the screen. It adds the hidden
 * panel and the bottom-right button to the content frame, then loads the shared items, shows and
 * opens the panel, and adds an ad on top. The adapter reads and writes prefsName, firstViewKey,
 * firstView and prefs, and calls finish. finish re-enables swiping in SwipeService.
 */
package com.mitevo.lazyapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mitevo.lazyapp.smartswipe.R;
import com.mitevo.lazyapp.swipeview.common.ItemLimit;
import com.mitevo.lazyapp.swipeview.common.ViewUtils;
import com.mitevo.lazyapp.swipeview.cusview.LauncherButton;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeRightView_bk;
import com.mitevo.lazyapp.swipeview.cusview.SwipeToggleListener;

import java.util.ArrayList;

public class ViewRightActivity_bk        extends AppCompatActivity
{

	public static Context     appContext;
	ArrayList   items;
	static SmartSwipeRightView_bk rightView;
	/**
	 * Left package-private because RightSwipeEventAdapter uses this field and the three below it
	 * when the panel opens.
	 */
	String                              prefsName         = "eazyView";
	String                              firstViewKey      = "IS_FIRST_VIEW";
	boolean     firstView        = false;
	SharedPreferences prefs;
	AdView				adView;
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.scale_fade_in, R.anim.scale_fade_out);
		SwipeService.setSwipeEnabled(true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);


		setContentView(R.layout.view_page_holder);
		findViewById(R.id.idlayout);
		// The shared static list from SwipeService, not a copy.
		items = SwipeService.recentApps;


		appContext = this.getApplicationContext();

		// Every panel event goes to RightSwipeEventAdapter, which may finish this activity.
		rightView = new SmartSwipeRightView_bk(this, new RightSwipeEventAdapter(this));

		rightView.setLauncherBtnDrawable( R.mipmap.ic_closeconner_right, R.mipmap.ic_closeconner_right, 15);

		// attach the hidden panel and the launcher button to the content frame
		LauncherButton launcher = new LauncherButton(rightView.activity, rightView);
		// A percentage of the shorter screen side. Values 0 and -2 skip the sizing below and leave
		// buttonSize unchanged.
		float sizePercent = rightView.launcherIconScale;
		Point displaySize = ViewUtils.getDisplaySize(((WindowManager) launcher.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
		launcher.closeBackgroundRes = rightView.launcherIconOn;
		launcher.openBackgroundRes = rightView.launcherIconOff;
		// button size is a percentage of the shorter screen side
		if (sizePercent != 0.0F && sizePercent != -2.0F) {
			// Takes the shorter side. On a 1080 × 1920 display with a scale of 15, buttonSize is
			// 1080 × 15 / 100 = 162 px.
			if (displaySize.x < displaySize.y) {
				launcher.buttonSize = displaySize.x * sizePercent / 100.0F;
			} else {
				launcher.buttonSize = displaySize.y * sizePercent / 100.0F;
			}
		}
		launcher.parentLayout = (FrameLayout) launcher.activity.getWindow().getDecorView().findViewById(android.R.id.content);
		int panelIndex = launcher.parentLayout.getChildCount();
		// The panel is added first and hidden, so the button added next sits above it.
		launcher.parentLayout.addView(launcher.swipeView, panelIndex);
		launcher.swipeView.setVisibility(View.GONE);
		int buttonIndex = launcher.parentLayout.getChildCount();
		launcher.button.setBackgroundResource(launcher.closeBackgroundRes);
		// The cast truncates to whole pixels, so 162.4 becomes 162.
		FrameLayout.LayoutParams lpLauncher = new FrameLayout.LayoutParams((int) launcher.buttonSize, (int) launcher.buttonSize);
		lpLauncher.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		launcher.button.setLayoutParams(lpLauncher);
		// Button clicks go to SwipeToggleListener with the launcher and its context.
		launcher.button.setOnClickListener(new SwipeToggleListener(launcher, launcher.context));
		launcher.parentLayout.addView(launcher.button, buttonIndex);

		if(rightView != null){
			try
			{
				// A failure is only printed; the panel is still shown and opened.
				rightView.setItems(items, ItemLimit.THIRTY_SIX);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		rightView.setVisibility(View.VISIBLE);
		// Made visible first, then opened through the panel's own open().
		rightView.open();


		overridePendingTransition(R.anim.scale_fade_in, R.anim.scale_fade_out);

		adView = new AdView(this);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		FrameLayout parentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
		int count = parentView.getChildCount();
		FrameLayout.LayoutParams lpAdView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		// Added last, so the ad spans the top edge above the panel and the launcher button.
		parentView.addView(adView, count, lpAdView);
	}

	@Override
	public void onDestroy() {
		// No timer exists in this activity, so only the ad is released.
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		adView.pause();
		// Every pause finishes the activity.
		finish();
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
		// Resume any paused resources.
	}

}
