package com.mitevo.lazyapp.smartswipe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mitevo.lazyapp.model.SettingItem;

/**
 * Builds the fixed settings list. SettingsAdapter and SwitchChangeListener pick toggles, icons and
 * preference keys by position, so this order must not change.
 */
public class MainActivityFragment extends Fragment {
    Context context;
    public MainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ListView listSetting = (ListView) view.findViewById(R.id.lvsetting);
        SettingsAdapter adapter = new SettingsAdapter(this, getActivity());
        SettingItem item;
        // Position 0: swipe toggle, stored under "SWIPE".
        item = new SettingItem();
        item.titleRes = R.string.swipe_enable_swipe;
        item.title = getString(R.string.swipe_enable_swipe);
        adapter.add(item);

        // Position 1: lock screen toggle, stored under "LOCK".
        item = new SettingItem();
        item.titleRes = R.string.swipe_lock_screen;
        item.title = getString(R.string.swipe_lock_screen);
        adapter.add(item);

        // Position 2: assistive touch toggle, stored under "ASSISTIVE".
        item = new SettingItem();
        item.titleRes = R.string.swipe_assistive_touch;
        item.title = getString(R.string.swipe_assistive_touch);
        adapter.add(item);

        // Positions 3 to 5 show a badge instead of a switch.
        item = new SettingItem();
        item.titleRes = R.string.swipe_intro;
        item.title = getString(R.string.swipe_intro);
        adapter.add(item);

        item = new SettingItem();
        item.titleRes = R.string.swipe_share;
        item.title = getString(R.string.swipe_share);
        adapter.add(item);

        item = new SettingItem();
        item.titleRes = R.string.swipe_like_swipe;
        item.title = getString(R.string.swipe_like_swipe);
        adapter.add(item);
        listSetting.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        context = getContext();
        listSetting.setOnItemClickListener(new SettingItemClickListener(this));
        return view;
    }
    
}
