package com.mitevo.lazyapp.smartswipe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import com.mitevo.lazyapp.SwipeService;
import com.mitevo.lazyapp.assistivetouch.AssistiveTouchService;

/**
 * Saves a toggle and restarts the matching service. Position 0 drives SwipeService and position 2
 * AssistiveTouchService; position 1 writes nothing, although the adapter reads "LOCK".
 */
final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final SettingsAdapter adapter;

    SwitchChangeListener(SettingsAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences config = adapter.context.getSharedPreferences("VGASWIPE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        if (position == 0) {
            editor.putBoolean("SWIPE", isChecked);
            try {
                // The service is always stopped first, so turning it on restarts it from a fresh
                // state.
                adapter.fragment.getActivity().stopService(new Intent(adapter.fragment.getActivity(), SwipeService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isChecked) {
                try {
                    adapter.fragment.getActivity().startService(new Intent(adapter.fragment.getActivity(), SwipeService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (position != 1) {
            editor.putBoolean("ASSISTIVE", isChecked);
            try {
                adapter.fragment.getActivity().stopService(new Intent(adapter.fragment.getActivity(), AssistiveTouchService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isChecked) {
                try {
                    adapter.fragment.getActivity().startService(new Intent(adapter.fragment.getActivity(), AssistiveTouchService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Synchronous write, so the value is on disk before the log line reads the config.
        editor.commit();
        Log.d("select", "SWIPE: " + isChecked + " getconfig: " + SwipeService.getSettings(adapter.context).enabled);
    }
}
