/*
 * Binds ShowingEntity records to showing_item rows and lets a search narrow them by the label of
 * each record's installed app. setBackupList must be called with the full data before search,
 * because search always filters that copy rather than the shown list. That way searches don't
 * narrow each other, and an empty key brings every row back. search writes its result into the
 * shown list object in place, so whoever passed that list in sees it change too. The static view
 * holder and appName also serve ItemAdapter.
 */
package com.cynelio.notificationmanager.Adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.ShowingEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of the Showing tab, laid out and bound like the Dismissed tab's. search() narrows them by
 * app label and restores them from the copy that setBackupList keeps.
 */
public class ShowingAdapter extends RecyclerView.Adapter<ShowingAdapter.ShowingViewHolder> {
    List<ShowingEntity> list;
    /**
     * Empty until setBackupList runs, so a search before then clears every row.
     */
    List<ShowingEntity> backup = new ArrayList<>();
    Context context;

    public ShowingAdapter(List<ShowingEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ShowingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.showing_item, parent, false);
        return new ShowingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowingViewHolder holder, int position) {
        ShowingEntity showingEntity = list.get(position);
        holder.bind(context, position, showingEntity.getPkag(), showingEntity.getTitel(), showingEntity.getMsg(),
                showingEntity.getEpochTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the shown list by reference and redraws all rows; the backup is left as it was.
     */
    public void updateData(List<ShowingEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setBackupList(List<ShowingEntity> list) {
        // Copies the list so later changes to the shown list, such as search's clear, do not reach
        // the backup.
        backup = new ArrayList<>(list);
    }

    /**
     * An empty key restores every row of the backup. Otherwise it keeps the rows whose installed
     * app's label contains the key, ignoring case.
     */
    public void search(String keyAppName) {
        List<ShowingEntity> filteredData = new ArrayList<>();
        for (ShowingEntity showingEntity : backup) {
            String applicationName = appName(context, showingEntity.getPkag());
            // The key must not be null. A package that isn't installed has no label, so its rows
            // pass only an empty key. Example: key "cHA" lowers to "cha", found in "chat" from the
            // label Chat.
            if (keyAppName.isEmpty() || (applicationName != null
                    && applicationName.toLowerCase().contains(keyAppName.toLowerCase()))) {
                filteredData.add(showingEntity);
            }
        }
        // Cleared and refilled rather than replaced, so the shown list must be mutable.
        list.clear();
        list.addAll(filteredData);
        notifyDataSetChanged();
    }

    /** The installed app's label, or null where the package is not installed. */
    static String appName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A showing_item row; ItemAdapter's rows use it too. */
    static class ShowingViewHolder extends RecyclerView.ViewHolder {
        ImageView imgShowingIcon, imgDate;
        TextView tvTitel, tvdate, tvMsg, tVAppname;
        ConstraintLayout constraint_Item;

        ShowingViewHolder(@NonNull View itemView) {
            super(itemView);
            imgShowingIcon = itemView.findViewById(R.id.imgshowingIcon);
            imgDate = itemView.findViewById(R.id.imgDate);
            tVAppname = itemView.findViewById(R.id.tvShowingAppName);
            tvTitel = itemView.findViewById(R.id.tvShowingTitel);
            tvMsg = itemView.findViewById(R.id.tvShowingMsg);
            tvdate = itemView.findViewById(R.id.tvShowingDate);
            constraint_Item = itemView.findViewById(R.id.constraint_item);
        }

        /** Same backgrounds, texts and date format as DismissFragmentAdapter's rows. */
        void bind(Context context, int position, String pkag, String titel, String msg, long epochTime) {
            // Background from the 1-based row number; each later rule overrides the earlier ones.
            // Position 0 (num 1) ends on round4, position 1 (num 2) on round5, position 2 (num 3)
            // on round3, and position 3 (num 4) stays on round2. Num 17 takes round5, because the
            // %5 rule comes after the %4 one.
            int num = position + 1;
            int background = num % 2 == 1 ? R.drawable.showing_round1 : R.drawable.showing_round2;
            if (num % 3 == 0) {
                background = R.drawable.showing_round3;
            }
            if (num % 4 == 1) {
                background = R.drawable.showing_round4;
            }
            if (num % 5 == 2) {
                background = R.drawable.showing_round5;
            }
            constraint_Item.setBackgroundResource(background);

            // appName gives null for an uninstalled package, and the icon lookup below clears the
            // image in the same case.
            tVAppname.setText(appName(context, pkag));
            tvTitel.setText(titel);
            tvMsg.setText(msg);
            try {
                imgShowingIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(pkag));
            } catch (PackageManager.NameNotFoundException e) {
                imgShowingIcon.setImageDrawable(null);
            }
            imgDate.setImageResource(R.drawable.ic_calendar_small_gray_icon);
            // epochTime is in seconds and is turned into milliseconds for Date; the format uses
            // the default locale and time zone.
            tvdate.setText(new SimpleDateFormat("MMMdd").format(new Date(epochTime * 1000L)));
        }
    }
}
