/*
 * Binds PiChartEntity rows, one per package, into analytics_item rows showing the installed app's
 * icon, its label and a notification count, and opens the app when a row is tapped. Each bind
 * looks the package up in PackageManager again; nothing is cached between rows. The list passed in
 * is held by reference and read on every bind and click, so its current size is the item count.
 */
package com.cynelio.notificationmanager.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.PiChartEntity;

import java.util.List;

public class AnalyticsAdopter extends RecyclerView.Adapter<AnalyticsAdopter.AnalyticsViewHolder> {

    List<PiChartEntity> list;
    Context context;


    public AnalyticsAdopter(List<PiChartEntity> list, Context context) {
        this.list = list;
        this.context = context;
        // Logs the row count at construction; list must be non-null here or this line throws.
        Log.e("aaa", "AnalyticsAdopter: "+list.size() );
    }

    @NonNull
    @Override
    public AnalyticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.analytics_item,parent,false);
        return new AnalyticsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnalyticsViewHolder holder, int position) {

        // Stays null when the package is not installed, and setting a null drawable clears any
        // icon left in a recycled holder.
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(list.get(position).getPkgname());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        holder.imgAppIcon.setImageDrawable(icon);
        PackageManager pm = context.getPackageManager();

        // The label is cleared when the package does not resolve, so a recycled row does not keep
        // another app's name.
        try {
            final ApplicationInfo ainfo = pm.getApplicationInfo(list.get(position).getPkgname(), PackageManager.GET_META_DATA);
            String applicationName = (String) pm.getApplicationLabel(ainfo);
            holder.tvAppName.setText(applicationName);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            holder.tvAppName.setText(null);
        }

        // The count is converted to int before formatting, so a count of 7 shows "7
        // notifications".
        int num = (int) list.get(position).getNum();
        String value = String.valueOf(num);
        String showing = value + " notifications";
        holder.tvNotification.setText(showing);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AnalyticsViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAppIcon;
        TextView tvAppName,tvNotification;

        public AnalyticsViewHolder(@NonNull View itemView) {
            super(itemView);

            imgAppIcon = itemView.findViewById(R.id.appIcons);
            tvAppName = itemView.findViewById(R.id.appname);
            tvNotification = itemView.findViewById(R.id.notfication);

            // getAdapterPosition is read at tap time, so the click follows the row's current
            // position rather than the one it was bound at; a package without a launchable
            // activity gives a null intent and the tap is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String packagename = list.get(getAdapterPosition()).getPkgname();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packagename );
                    if(launchIntent != null){
                        context.startActivity(launchIntent);//null pointer check in case package name was not found
                    }
                }
            });
        }
    }
}
