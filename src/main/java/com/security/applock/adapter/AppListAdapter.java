/*
 * Binds AppInfo rows to item_app views showing icon, name and a lock or unlock icon, which is read
 * from AppSettings each time a row is bound. A tap flips the package's stored lock flag and then
 * calls the optional listener. The adapter does not rebind the row itself, so the icon changes
 * when the listener or a later bind refreshes it.
 */
package com.security.applock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.security.applock.model.AppInfo;
import com.soltezo.cleaner.masters.R;

import java.util.List;

import app.security.lock.data.AppSettings;

/**
 * The kid zone's apps, each with its lock state; a tap locks or unlocks the app.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(AppInfo appInfo);
    }

    public final Context context;
    public final List<AppInfo> apps;
    /**
     * Optional; when it is null, a tap only changes the stored flag.
     */
    public OnItemClickListener onItemClickListener;

    public AppListAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.ivIcon.setImageDrawable(app.icon);
        holder.tvName.setText(app.appName);
        // The lock state comes from AppSettings keyed by package name, not from AppInfo, so each
        // bind shows the saved value.
        holder.ivLock.setImageResource(AppSettings.isAppLocked(app.packageName) ? R.drawable.ic_lock_white : R.drawable.ic_unlock);
        holder.itemView.setOnClickListener(v -> {
            // The stored value is read again at tap time instead of the bound one, so two taps on
            // an unrefreshed row lock and then unlock.
            AppSettings.setAppLocked(app.packageName, !AppSettings.isAppLocked(app.packageName));
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivIcon;
        public final TextView tvName;
        public final ImageView ivLock;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ivLock = itemView.findViewById(R.id.iv_lock);
        }
    }
}
