/*
 * Uses the same row layout and behaviour as the analytics list, but is fed by DateEntity rows:
 * each bind resolves the package's icon and label through PackageManager and shows its count, and
 * a tap launches that app. The list is held by reference, so the caller's list sets the item count
 * at every call.
 */
package com.cynelio.notificationmanager.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.DateEntity;

import java.util.List;

public class BarAdapter2 extends RecyclerView.Adapter<BarAdapter2.BarViewHolder> {

    Context context;
    List<DateEntity> list;

    public BarAdapter2(List<DateEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.analytics_item,parent,false);
        return new BarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BarViewHolder holder, int position) {

        // Null when the package lookup fails; passing null clears a recycled image instead of
        // showing the previous row's icon.
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(list.get(position).getPkag());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        holder.imgAppIcon.setImageDrawable(icon);
        PackageManager pm = context.getPackageManager();

        // The name is cleared when the lookup fails, so a recycled TextView does not keep its old
        // text.
        try {
            final ApplicationInfo ainfo = pm.getApplicationInfo(list.get(position).getPkag(), PackageManager.GET_META_DATA);
            String appName = (String) pm.getApplicationLabel(ainfo);
            holder.tvAppName.setText(appName);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            holder.tvAppName.setText(null);
        }


        // Unlike the analytics list there is no int cast: the count is formatted as returned, so a
        // value of 3 shows "3 notifications".
        String value = String.valueOf(list.get(position).getNum());
        String concatString = value + " notifications";
        holder.tvNotification.setText(concatString);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three views once per inflated row so that binds only set their contents.
     */
    class BarViewHolder extends RecyclerView.ViewHolder{

        ImageView imgAppIcon;
        TextView tvAppName,tvNotification;
        public BarViewHolder(@NonNull View itemView) {
            super(itemView);

            imgAppIcon = itemView.findViewById(R.id.appIcons);
            tvAppName = itemView.findViewById(R.id.appname);
            tvNotification = itemView.findViewById(R.id.notfication);

            // The position is looked up when tapped, so the package launched belongs to whatever
            // row the holder shows now; a null launch intent, for a package with no launcher
            // entry, makes the tap do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String packagename = list.get(getAdapterPosition()).getPkag();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packagename );
                    if(launchIntent != null){
                        context.startActivity(launchIntent);//null pointer check in case package name was not found
                    }
                }
            });
        }
    }
}
