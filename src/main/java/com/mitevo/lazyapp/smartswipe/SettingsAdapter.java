package com.mitevo.lazyapp.smartswipe;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitevo.lazyapp.SwipeService;
import com.mitevo.lazyapp.model.SettingItem;

/**
 * Rows 0 to 2 are toggles backed by the "VGASWIPE" preferences, which default to true; the other
 * rows show a badge.
 */
final class SettingsAdapter extends ArrayAdapter {
    Context context;
    final MainActivityFragment fragment;

    public SettingsAdapter(MainActivityFragment mainActivityFragment, Context context) {
        super(context, android.R.layout.two_line_list_item);
        this.fragment = mainActivityFragment;
        this.context = context;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_image, parent, false);

            TextView title = (TextView) view.findViewById(R.id.text);
            ImageView icon = (ImageView) view.findViewById(R.id.image);
            SwitchCompat toggle = (SwitchCompat) view.findViewById(R.id.idswitch);
            ImageView viewItem = (ImageView) view.findViewById(R.id.viewed);
            view.setTag(new ItemViewHolder(this, title, icon, toggle, viewItem));
        }

        SettingItem settingItem = (SettingItem) this.getItem(position);
        if (settingItem != null) {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();

            if (position == 0|| position==1||position==2) {
                SharedPreferences preferences = context.getSharedPreferences("VGASWIPE", Context.MODE_PRIVATE);
                holder.toggle.setVisibility(View.VISIBLE);
                holder.badge.setVisibility(View.GONE);
                Log.d("select", "position: " + position + "  " + SwipeService.getSettings(context).enabled);
                // The stored value is shown with no listener bound, so showing it restarts no
                // service; then the row's listener is bound to this position, recycled or not.
                holder.toggle.setOnCheckedChangeListener(null);
                if (position ==0)
                    {
                    holder.toggle.setChecked(preferences.getBoolean("SWIPE", true));
                    }
                else if(position ==1){
                    holder.toggle.setChecked(preferences.getBoolean("LOCK", true));
                    }
                else{
                    holder.toggle.setChecked(preferences.getBoolean("ASSISTIVE", true));
                }
                holder.toggle.setOnCheckedChangeListener(new SwitchChangeListener(this, position));
            } else {
                holder.toggle.setVisibility(View.GONE);
                holder.badge.setVisibility(View.VISIBLE);
            }

            holder.title.setText(settingItem.title);
            switch (position) {
                case 0:
                    holder.icon.setImageResource(R.mipmap.ic_enableswipe);
                    break;
                case 1:
                    holder.icon.setImageResource(R.mipmap.ic_lockscreen);
                    break;
                case 2:
                    holder.icon.setImageResource(R.mipmap.ic_assistivetouch);
                    break;
                case 3:
                    holder.icon.setImageResource(R.mipmap.ic_follow);
                    break;
                case 4:
                    holder.icon.setImageResource(R.mipmap.ic_policy);
                    break;
                case 5:
                    holder.icon.setImageResource(R.mipmap.ic_likefollow);
                    break;
            }
        }
        return view;
    }
}
