/*
 * Full-screen activity that shows the right swipe panel. onCreate takes the shared items and quick
 * actions from SwipeService and gathers up to nine recent apps, falling back to the stored list
 * from RecentApps. It layers the panel, a bottom-right close button and a top ad over the content
 * frame. It also creates the flashlight controller, which LoadAppsTask switches on from a
 * background thread. On launches after the first, a missing recent-app list sends the user to the
 * usage-access settings. Pausing finishes the activity, and finish re-enables swiping in
 * SwipeService.
 */
package com.mitevo.lazyapp;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mitevo.lazyapp.flashlight.AppListLoader;
import com.mitevo.lazyapp.recent.RecentApps;
import com.mitevo.lazyapp.smartswipe.R;
import com.mitevo.lazyapp.swipeview.common.DrawerState;
import com.mitevo.lazyapp.swipeview.common.ItemLimit;
import com.mitevo.lazyapp.swipeview.common.SwipeItem;
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeRightView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class ViewRightActivity        extends AppCompatActivity
{

	/**
	 * Static: each onCreate overwrites it with the application context.
	 */
	public static Context     appContext;
	ArrayList   items;
	/**
	 * Static: replaced with a fresh panel by every onCreate.
	 */
	static SmartSwipeRightView rightView;
	private       String      prefsName         = "eazyView";
	private       String      firstStartKey     = "FIRST_START";
	private       boolean     firstStart        = false;
	SharedPreferences prefs;
	int                 requestCode       = 998;
	boolean             flashlightOn      = false;
	/**
	 * Read by LoadAppsTask from a background thread, so it must be set here before that task runs.
	 */
	AppListLoader flashlightController;
	AudioManager  audioManager;
	/**
	 * Created in onCreate and cancelled in onDestroy.
	 */
	Timer         timer;
	Handler      handler;
	AdView               adView;

	/**
	 * Returns a list of recently launched applications
	 */
	private ArrayList loadRecentApps(){
		// Every item has itemType 2, flag 0 and a package name as its label. The list holds at
		// most nine usage-stats entries, or at most ten task entries on older versions.
		ArrayList recentApps = new ArrayList();

		// Converts dp to pixels: at 320 dpi the multiplier is 2.0 and metaWidth is 96 px.
		float densityMultiplier =  this.getResources().getDisplayMetrics().densityDpi / 160.0f;
		float metaWidth = 48 * densityMultiplier; //one icon is about 48dp

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
				long time = System.currentTimeMillis();
				// The window covers the last ten seconds. INTERVAL_DAILY makes the service answer
				// with the daily buckets that overlap that window.
				List<UsageStats> stats =
						mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000*10, time);

				if (stats != null) {
					// the day's buckets come in no order: the most recently used apps go first
					Collections.sort(stats, (first, second) -> Long.compare(second.getLastTimeUsed(), first.getLastTimeUsed()));
					int numRecentApps = 0;
					for (UsageStats usageStats : stats) {
						Log.d("usageStats", usageStats.getPackageName() + ": " + usageStats.getTotalTimeInForeground());


						//there is sometimes system apps that do not have an intent
						if (getPackageManager().getLaunchIntentForPackage(usageStats.getPackageName()) != null) {
							SwipeItem iItem = new SwipeItem(this);
							iItem.itemType = 2;
							iItem.label = usageStats.getPackageName();
							iItem.setIcon(metaWidth, getPackageManager().getApplicationIcon(usageStats.getPackageName()));
							iItem.flag = 0;
							recentApps.add(iItem);
							numRecentApps++;
							// Ends the loop once nine apps with a launch intent are collected.
							if(numRecentApps >= 9){
								break;
							}
						}
					}
				}
			}else {
				final ActivityManager taskManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				// At most 10 tasks, without ones marked unavailable.
				final List<ActivityManager.RecentTaskInfo> recentTasks = taskManager.getRecentTasks(10, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
				for (ActivityManager.RecentTaskInfo task : recentTasks) {
					try {
						Intent intent = task.baseIntent;
						ComponentName component = intent.getComponent();
						String componentPackageName = component.getPackageName();

						ApplicationInfo info = getPackageManager().getApplicationInfo(componentPackageName, PackageManager.GET_META_DATA);
						getPackageManager().getApplicationLabel(info).toString();
						SwipeItem iItem = new SwipeItem(this);
						iItem.itemType = 2;
						iItem.label = componentPackageName;
						iItem.setIcon(metaWidth, getPackageManager().getApplicationIcon(componentPackageName));
						iItem.flag = 0;
						recentApps.add(iItem);

					} catch(PackageManager.NameNotFoundException nnfe){
						// Only a missing package is caught per task. Other exceptions leave the
						// loop through the outer catch, and items already gathered remain.
						nnfe.printStackTrace();
					}

				} //end of for
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		//if no recents were found, fall back to the stored recent list
		if(recentApps.size() > 0){
			// onCreate later checks this flag before deciding to open the usage-access settings.
			RecentApps.isRecentAbove = true;
		}else{
			RecentApps.isRecentAbove = false;
			// Fallback entries come from RecentApps' stored package names; one whose icon can't be
			// loaded is logged and dropped.
			for(int i = 0; i < RecentApps.getRecentItems().size(); i++){
				try {
					SwipeItem iItem = new SwipeItem(this);
					iItem.itemType = 2;
					iItem.label = RecentApps.getRecentItems().get(i);
					iItem.setIcon(metaWidth, getPackageManager().getApplicationIcon(RecentApps.getRecentItems().get(i)));
					iItem.flag = 0;
					recentApps.add(iItem);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return recentApps;
	}
	
	@Override
	public void finish() {
		super.finish();
		// Set right after super.finish() so the animations play on close.
		overridePendingTransition(R.anim.scale_fade_in, R.anim.scale_fade_out);
		// Swipes are handled by SwipeService again once the panel is gone.
		SwipeService.setSwipeEnabled(true);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back does nothing; the close button or a pause ends the activity.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);


		setContentView(R.layout.view_page_holder);
		findViewById(R.id.idlayout);
		// The same static list SwipeService holds, not a copy. It must already be non-null, since
		// size() is called on it next.
		items = SwipeService.recentApps;


		Log.d("SwipeService", "a: " + items.size());
		for(SwipeItem iItem : (ArrayList<SwipeItem>) items){
			Log.d("SwipeService", iItem.label);
		}
		appContext = this.getApplicationContext();
		rightView = new SmartSwipeRightView(this, new RightActivityItemCallback(this));
		// Has to come before the first-start check, which depends on the RecentApps.isRecentAbove
		// value set inside this call.
		rightView.recentItems = loadRecentApps();
		if(rightView != null){
			try
			{
				// Exceptions are only printed; the panel still goes on screen.
				rightView.setItems(items, ItemLimit.THIRTY_SIX);
				rightView.toolItems = SwipeService.quickActions;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		rightView.setVisibility(View.VISIBLE);


		// Set open without animating, then redrawn through invalidate.
		rightView.panelState = DrawerState.OPEN;
		rightView.invalidate();
		overridePendingTransition(R.anim.scale_fade_in, R.anim.scale_fade_out);

		FrameLayout parentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
		int count = parentView.getChildCount();
		// Views are appended at index getChildCount(), each above the last. The stacking ends with
		// the ad on top of the close button and the panel.
		parentView.addView(rightView, count);

		ImageButton btnClose = new ImageButton(this);
		btnClose.setBackgroundResource(R.mipmap.ic_closeconner_right);

		FrameLayout.LayoutParams lpBtn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
		// Close button sits in the bottom-right corner.
		lpBtn.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		btnClose.setLayoutParams(lpBtn);

		count = parentView.getChildCount();
		parentView.addView(btnClose, count, lpBtn);
		btnClose.setOnClickListener(new RightViewCloseListener(this));
		adView = new AdView(this);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		count = parentView.getChildCount();
		// Full-width ad anchored at the top edge.
		FrameLayout.LayoutParams lpAdView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		parentView.addView(adView, count, lpAdView);


		flashlightController = new AppListLoader(getBaseContext());
		audioManager =(AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);


		timer=new Timer();
		// RightActivityHandler calls no explicit super constructor, so Handler's default
		// constructor binds it to the looper of the main thread that runs onCreate.
		handler=new RightActivityHandler(this);


		// restore preferences
		prefs         = getSharedPreferences(prefsName, MODE_PRIVATE);
		// True when the key is absent, so only the first launch ever sees true.
		firstStart  = prefs.getBoolean(firstStartKey, true);

		if(firstStart){
			//save prefs
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(firstStartKey, false);
			// Synchronous write, so the flag is saved before the activity can be finished.
			editor.commit();
		}else {
			// Opens the usage-access screen only on a non-first launch where both the stats and
			// the stored list gave nothing.
			if(!RecentApps.isRecentAbove){
				Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
				startActivity(intent);
			}
		}


	}

	@Override
	public void onDestroy() {
		// Relies on onCreate having created both adView and timer.
		adView.destroy();
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		adView.pause();
		// Any pause, such as opening the settings screen or another app, finishes the activity.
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
