/*
 * Full-screen activity that shows the left swipe panel. onCreate takes the shared item list and
 * quick actions from SwipeService. It builds a recent-apps list from usage stats or the task list,
 * then stacks the panel, a bottom-left close button and an ad over the content frame. On later
 * launches it opens the usage-access settings screen when no recent apps were found.
 * loadRecentApps must run before that check because it sets RecentApps.isRecentAbove. Any pause
 * finishes the activity, and finish turns swiping back on in SwipeService.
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
import com.mitevo.lazyapp.swipeview.cusview.SmartSwipeLeftView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class ViewLeftActivity        extends AppCompatActivity
{

	/**
	 * Static, and set to the application context in each onCreate, so it outlives any single
	 * instance.
	 */
	public static Context     appContext;
	ArrayList   items;
	/**
	 * Static, and replaced by a new panel on every onCreate.
	 */
	static SmartSwipeLeftView	leftView;
	private       String      prefsName         = "eazyView";
	private       String      firstStartKey     = "FIRST_START";
	private       boolean     firstStart        = false;
	SharedPreferences   prefs;
	int                 requestCode       = 998;
	boolean             flashlightOn      = false;
	AppListLoader  flashlightController;
	AudioManager audioManager;
	/**
	 * Created in onCreate and cancelled in onDestroy.
	 */
	Timer          timer;
	Handler handler;
	AdView					adView;

	/**
	 * Returns a list of recently launched applications
	 */
	private ArrayList loadRecentApps(){
		// Filled with SwipeItems whose itemType is 2, whose flag is 0 and whose label is a package
		// name. On Lollipop and later it holds at most nine entries; on older versions it holds at
		// most ten.
		ArrayList recentApps = new ArrayList();

		// densityDpi / 160 converts dp to pixels. At 480 dpi the multiplier is 3.0, so metaWidth
		// is 48 × 3.0 = 144 px.
		float densityMultiplier =  this.getResources().getDisplayMetrics().densityDpi / 160.0f;
		float metaWidth = 48 * densityMultiplier; //one icon is about 48dp

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
				long time = System.currentTimeMillis();
				// The query window is the last 10 000 ms. With INTERVAL_DAILY the service returns
				// the daily buckets that overlap this window.
				List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000*10, time);

				Log.d("UsageStats", "size; " + stats.size());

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
							// Stops after nine launchable apps. Packages with no launch intent are
							// skipped and don't count toward the nine.
							if(numRecentApps >= 9){
								break;
							}
						}
					}
				}
			}else {
				final ActivityManager taskManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				// Asks for at most 10 recent tasks and leaves out those that are not available.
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
						// A missing package skips only this task. Any other exception, such as a
						// task with no component, goes to the outer catch and ends the loop. Items
						// already added are kept.
						nnfe.printStackTrace();
					}

				} //end of for
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		//if no recents were found, fall back to the stored recent list
		if(recentApps.size() > 0){
			// onCreate reads this flag to decide whether to open the usage-access settings.
			RecentApps.isRecentAbove = true;
		}else{
			RecentApps.isRecentAbove = false;
			// Labels here are package names. An entry whose icon lookup throws is logged and left
			// out.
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
		// Called after super.finish() so the animations apply to the closing transition.
		overridePendingTransition(R.anim.scale_fade_in, R.anim.scale_fade_out);

		// Closing the activity lets SwipeService react to swipes again.
		SwipeService.setSwipeEnabled(true);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The back key is ignored; the activity ends through the close button or a pause.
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
		// Shares SwipeService's static list. It must be non-null here, because size() is called on
		// it on the next line.
		items = SwipeService.recentApps;


		Log.d("SwipeService", "a: " + items.size());
		for(SwipeItem iItem : (ArrayList<SwipeItem>) items){
			Log.d("SwipeService", iItem.label);
		}
		appContext = this.getApplicationContext();
		leftView = new SmartSwipeLeftView(this, new LeftActivityItemCallback(this));
		// Must run before the first-start check below, which reads the RecentApps.isRecentAbove
		// flag that this call sets.
		leftView.recentItems = loadRecentApps();
		if(leftView != null){
			try
			{
				// A failure here is only logged; the panel is still added and shown.
				leftView.setItems(items, ItemLimit.THIRTY_SIX);
				leftView.toolItems = SwipeService.quickActions;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		leftView.setVisibility(View.VISIBLE);

		// Marks the panel open directly, then invalidates it so it redraws in that state.
		leftView.panelState = DrawerState.OPEN;
		leftView.invalidate();
		overridePendingTransition(R.anim.scale_fade_in, R.anim.scale_fade_out);

		FrameLayout parentView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
		int count = parentView.getChildCount();
		// Each view is added at index getChildCount(), so it lands above those added before. From
		// bottom to top the order is panel, close button, ad.
		parentView.addView(leftView, count);

		ImageButton btnClose = new ImageButton(this);
		btnClose.setBackgroundResource(R.mipmap.ic_closeconnerleft);

		FrameLayout.LayoutParams lpBtn = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.WRAP_CONTENT);
		// Pins the close button to the bottom-left corner.
		lpBtn.gravity = Gravity.BOTTOM | Gravity.LEFT;
		btnClose.setLayoutParams(lpBtn);

		count = parentView.getChildCount();
		parentView.addView(btnClose, count, lpBtn);
		btnClose.setOnClickListener(new LeftViewCloseListener(this));
		adView = new AdView(this);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		count = parentView.getChildCount();
		// The ad spans the full width at the top and sits above the panel and the button.
		FrameLayout.LayoutParams lpAdView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		parentView.addView(adView, count, lpAdView);
		flashlightController = new AppListLoader(getBaseContext());
		audioManager =(AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

		timer=new Timer();
		handler=new LeftActivityHandler(this);

		// restore preferences
		prefs         = getSharedPreferences(prefsName, MODE_PRIVATE);
		// A missing key reads as true, so only the very first launch takes the first branch.
		firstStart  = prefs.getBoolean(firstStartKey, true);

		if(firstStart){
			//save prefs
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(firstStartKey, false);
			// commit writes synchronously, so the flag is stored before a pause can finish the
			// activity.
			editor.commit();
		}else {
			// On later launches with no recent apps found, opens the system usage-access screen.
			// Granting access there lets queryUsageStats return data.
			if(!RecentApps.isRecentAbove){
				Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
				startActivity(intent);
			}
		}

	}


	@Override
	public void onDestroy() {
		// Both objects are created in onCreate, so this assumes onCreate completed.
		adView.destroy();
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		adView.pause();
		// Any pause, including switching to another app or to the settings screen, ends the
		// activity.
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
