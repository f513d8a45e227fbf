/*
 * Shows one row per stored notification title in a RecyclerView and lets the user act on it. Each
 * row is bound from a LastTitleEntity: the app label and icon come from the PackageManager by
 * package name, and the epoch seconds are shown as a short date. Tapping a row opens a bottom
 * sheet with a count of WhatsApp rows that share the title, and with actions to open the app, open
 * its notification settings, open ItemActivity or delete the title. The Filter and search both
 * rebuild the shown list from the backup copy, which updateBackup must fill first.
 */
package com.cynelio.notificationmanager.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cynelio.notificationmanager.Activity.ItemActivity;
import com.cynelio.notificationmanager.ModelClass.EventBusModel;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.LastTitleEntity;
import com.cynelio.notificationmanager.RoomDB.MyRoom;
import com.cynelio.notificationmanager.RoomDB.WhatsApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryFragmentAdapter extends RecyclerView.Adapter<HistoryFragmentAdapter.HistoryViewHolder> implements Filterable {
    /**
     * Rows currently shown. Filtering and search clear and refill this same object in place, so
     * the caller's list reference sees those changes too.
     */
    List<LastTitleEntity> list;
    Context context;
    MyRoom myRoom;
    /**
     * Full, unfiltered source for the Filter and search. It starts empty and is filled only
     * through updateBackup, so filtering before that call leaves the screen empty.
     */
    List<LastTitleEntity> backup = new ArrayList<>();

    public HistoryFragmentAdapter(List<LastTitleEntity> list, Context context) {
        this.list = list;
        this.context = context;
        // Each adapter builds its own handle on the "Notification" database.
        // allowMainThreadQueries lets the DAO calls in the click handlers below run directly on
        // the UI thread.
        myRoom = Room.databaseBuilder(context, MyRoom.class, "Notification").allowMainThreadQueries().build();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.showing_item, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {

        // One-based index used to choose among five backgrounds. The checks run in order and a
        // later match overrides an earlier one: i=1 gets round1 then round4; i=2 gets round2 then
        // round5; i=6 gets round2 then round3.
        int i = position + 1;

        if (i % 2 == 1) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round1);

        } else if (i % 2 == 0) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round2);
        }
        if (i % 3 == 0) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round3);
        }
        if (i % 4 == 1) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round4);
        }
        if (i % 5 == 2) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round5);
        }

        PackageManager packageManager = context.getPackageManager();
        String appName = null;
        try {
            // An uninstalled package throws NameNotFoundException, which is logged, and appName
            // stays null, so the label view is set to null text.
            appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(list.get(position).getPkag(), PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        holder.tVAppname.setText(appName);
        holder.tvTitel.setText(list.get(position).getTitel());
        holder.tvMsg.setText(list.get(position).getMsg());
        Drawable icon = null;
        try {
            // Same lookup for the icon; if it fails, a null drawable clears the ImageView rather
            // than leaving a recycled row's old icon.
            icon = context.getPackageManager().getApplicationIcon(list.get(position).getPkag());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        holder.imgShowingIcon.setImageDrawable(icon);
        holder.imgDate.setImageResource(R.drawable.ic_calendar_small_gray_icon);

        long epochTime = list.get(position).getEpochTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMdd");
        // Stored times are in seconds, so they are multiplied by 1000L to get the milliseconds
        // Date expects. "MMMdd" prints the month abbreviation followed directly by the two-digit
        // day.
        String getDate = simpleDateFormat.format(new Date(epochTime * 1000L));
        holder.tvdate.setText(getDate);
    }

    /**
     * Appends without clearing, so calling it twice with the same items gives duplicates in later
     * filter and search results.
     */
    public void updateBackup(List<LastTitleEntity> categories) {
        backup.addAll(categories);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the row's views and sets up the tap handler once per holder. The handler reads
     * getAdapterPosition at click time, so it always acts on the item now bound.
     */
    class HistoryViewHolder  extends RecyclerView.ViewHolder{
        /**
         * imgCross is not part of the row; it is reassigned to the close button of each newly
         * inflated bottom sheet.
         */
        ImageView imgShowingIcon, imgCross, imgDate;
        TextView tVAppname, tvTitel, tvMsg, tvdate;
        ConstraintLayout constraint_Item;
        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            imgShowingIcon = itemView.findViewById(R.id.imgshowingIcon);
            imgDate = itemView.findViewById(R.id.imgDate);
            tVAppname = itemView.findViewById(R.id.tvShowingAppName);
            tvTitel = itemView.findViewById(R.id.tvShowingTitel);
            tvMsg = itemView.findViewById(R.id.tvShowingMsg);
            tvdate = itemView.findViewById(R.id.tvShowingDate);
            constraint_Item = itemView.findViewById(R.id.constraint_item);

            // A fresh bottom sheet is inflated on every tap, so its views and listeners never
            // carry state from an earlier tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bottom sheet with details of the notification
                    View v = LayoutInflater.from(context).inflate(R.layout.history_buttomsheet, null);

                    imgCross = v.findViewById(R.id.imageView2);
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.SheetDialog);
                    bottomSheetDialog.setContentView(v);

                    //To show a sheet
                    bottomSheetDialog.show();

                    imgCross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheetDialog.dismiss();
                        }
                    });

                    TextView appName = v.findViewById(R.id.tvShowingAppName);
                    TextView titel = v.findViewById(R.id.tvShowingTitel);
                    TextView msg = v.findViewById(R.id.tvShowingMsg);
                    TextView date = v.findViewById(R.id.tvShowingDate);
                    ImageView image = v.findViewById(R.id.imgshowingIcon);
                    ImageView calendar = v.findViewById(R.id.imgDate);

                    TextView bottomSheetAppname = v.findViewById(R.id.tvbottomAppName);
                    TextView bottomSheetPkgName = v.findViewById(R.id.tvBottomPkgName);
                    TextView firstDate = v.findViewById(R.id.tvpostdate);
                    TextView lastDate = v.findViewById(R.id.tvRecentdate);



                    // The package name is captured once here and reused by the open-app action,
                    // even if the list changes while the sheet is open.
                    String pakg = list.get(getAdapterPosition()).getPkag();
                    PackageManager packageManager = context.getPackageManager();
                    String appName1 = null;
                    try {
                        appName1 = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(pakg, PackageManager.GET_META_DATA));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    Drawable icon = null;
                    try {
                        icon = context.getPackageManager().getApplicationIcon(pakg);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    long epochTime = list.get(getAdapterPosition()).getEpochTime();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMdd");
                    String getDate = simpleDateFormat.format(new Date(epochTime * 1000L));

                    appName.setText(appName1);
                    titel.setText(list.get(getAdapterPosition()).getTitel());
                    date.setText(getDate);
                    msg.setText(list.get(getAdapterPosition()).getMsg());
                    image.setImageDrawable(icon);
                    calendar.setImageResource(R.drawable.ic_calendar_small_gray_icon);

                    bottomSheetAppname.setText(appName1);
                    bottomSheetPkgName.setText(pakg);

                    // get notification count by title
                    List<WhatsApp> whatsApps;

                    // Loads every WhatsApp row and filters in memory, on the UI thread, each time
                    // a sheet opens.
                    whatsApps = myRoom.dao().getWhatsapp();

                    int count = 0;

                    // Counts every row whose title exactly equals the tapped title. The first-date
                    // text is rewritten on each match, so it ends up showing the last match in
                    // query order. With no match, the count stays 0 and the first-date view keeps
                    // its layout text.
                    for (WhatsApp whatsApp : whatsApps) {
                        if (whatsApp.getTitle().equals(list.get(getAdapterPosition()).getTitel())) {

                            count++;
                            // first notification date: getWhatsapp lists the newest first, so
                            // the last match is the title's first post
                            long getEpochTimeforFirstDate = whatsApp.getEpoch();
                            // This pattern prints month abbreviation, day, comma and year.
                            SimpleDateFormat simpleDateFormatforFirstDate = new SimpleDateFormat("MMM dd,yyy");
                            String postDate = simpleDateFormatforFirstDate.format(new Date(getEpochTimeforFirstDate * 1000L));
                            firstDate.setText(postDate);

                        }
                    }


                    ConstraintLayout itemConstraint = v.findViewById(R.id.constraintLayout5);
                    TextView numberOfNotification = v.findViewById(R.id.tvbottomsheetItem);
                    // The same count is written both here and to numOfNotification below, because
                    // the layout shows it in two places.
                    numberOfNotification.setText(count + " times");


                    // Opens ItemActivity with the title as the "title" extra. It returns early
                    // when the holder has no position, for example after the row was removed.
                    itemConstraint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            Intent intent = new Intent(context, ItemActivity.class);
                            intent.putExtra("title",list.get(getAdapterPosition()).getTitel());
                            context.startActivity(intent);
                        }
                    });


                    TextView numOfNotification = v.findViewById(R.id.numOfNotification);
                    numOfNotification.setText(count + " times");


                    // "Last" date is the tapped item's own time, while "first" date is the title's
                    // oldest post, found above.
                    long getEpochTimeforLastDate = list.get(getAdapterPosition()).getEpochTime();
                    SimpleDateFormat simpleDateFormatforLastDate = new SimpleDateFormat("MMM dd,yyy");
                    String lastPostDate = simpleDateFormatforLastDate.format(new Date(getEpochTimeforLastDate * 1000L));
                    lastDate.setText(lastPostDate);

                    ConstraintLayout constraintLayoutHistory = v.findViewById(R.id.constraintLayout2);
                    constraintLayoutHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Open app
                            try {
                                // getLaunchIntentForPackage returns null for a package with no
                                // launcher entry. The exception that startActivity then throws is
                                // caught and ignored, so the tap does nothing.
                                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(pakg);
                                context.startActivity(intent1);
                            } catch (Exception e) {
                            }
                        }
                    });

                    ConstraintLayout constraintLayoutDismiss = v.findViewById(R.id.constraintLayoutdismiss);
                    constraintLayoutDismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Deletes every stored row with this title. It then re-reads the title
                            // list and posts it as a sticky EventBus event, so a subscriber that
                            // registers later still gets the latest list. This adapter's own list
                            // is not changed here.
                            String title = list.get(getAdapterPosition()).getTitel();
                            myRoom.dao().deleteByTitle(title);
                            List<LastTitleEntity> updated= myRoom.dao().getTitel();
                            EventBusModel eventBusModel=new EventBusModel();
                            eventBusModel.setList(updated);
                            EventBus.getDefault().postSticky(eventBusModel);
                            bottomSheetDialog.dismiss();
                        }
                    });

                    ConstraintLayout constraintLayoutSettings = v.findViewById(R.id.constraintLayout_Settings);
                    constraintLayoutSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            try {
                                // Opens the system notification settings for the item's package.
                                // FLAG_ACTIVITY_NEW_TASK lets the intent start even when context
                                // is not an Activity, and any failure to launch is ignored.
                                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra(Settings.EXTRA_APP_PACKAGE, list.get(getAdapterPosition()).getPkag());
                                context.startActivity(intent);

                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread. The
     * match is a case-insensitive substring of the app label, not of the title or message.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence keyAppName) {
            List<LastTitleEntity> filteredList = new ArrayList<>();
            // An empty query returns the backup list object itself instead of a copy.
            if (keyAppName.toString().isEmpty()) {
                filteredList = backup;
            } else {
                for (LastTitleEntity lastTitleEntity : backup) {
                    PackageManager packageManager = context.getPackageManager();
                    String appName1 = null;
                    try {
                        appName1 = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(lastTitleEntity.getPkag(), PackageManager.GET_META_DATA));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Packages whose label cannot be found give null and are dropped from any
                    // non-empty search. Example: "wha" matches a label "WhatsApp" because both
                    // sides are lowercased.
                    if (appName1 != null && appName1.toLowerCase().contains(keyAppName.toString().toLowerCase())) {
                        filteredList.add(lastTitleEntity);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            list.clear();
            // Replaces the shown rows in place, then redraws everything, since the change is not
            // tracked per item.
            list.addAll((Collection<? extends LastTitleEntity>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }
    /**
     * Same matching as the Filter, but it runs synchronously on the calling thread and applies the
     * result at once.
     */
    public void search(String name) {
        List<LastTitleEntity> filteredList = new ArrayList<>();
        if (name.isEmpty()) {
            filteredList = backup;
        } else {
            for (LastTitleEntity model : backup) {

                PackageManager packageManager = context.getPackageManager();
                String appName1 = null;
                try {
                    appName1 = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(model.getPkag(), PackageManager.GET_META_DATA));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (appName1 != null && appName1.toLowerCase().contains(name.toLowerCase())) {
                    filteredList.add(model);
                }
            }
        }
        // Clearing before adding is safe here because filteredList is either a new list or backup,
        // which is a different object from list.
        list.clear();
        list.addAll(filteredList);
        notifyDataSetChanged();
    }
}
