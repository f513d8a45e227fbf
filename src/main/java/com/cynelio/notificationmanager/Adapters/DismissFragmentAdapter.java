/*
 * Shows dismissed-notification rows as coloured cards and lets the user search them by app label.
 * Two lists are kept: list, which is displayed and rewritten in place by search and the Filter,
 * and backup, refilled by updateBackupList, which both of them read from. Tapping a card opens a
 * bottom sheet with the notification's details, how many stored dismissed rows share its title,
 * and actions to open the app, list matching WhatsApp rows, open its notification settings, or
 * delete all dismissed rows with that title. Deletion uses the adapter's own Room instance and
 * publishes the reloaded table as a sticky EventBus event.
 */
package com.cynelio.notificationmanager.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import com.cynelio.notificationmanager.RoomDB.DismissEntity;
import com.cynelio.notificationmanager.RoomDB.MyRoom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DismissFragmentAdapter extends RecyclerView.Adapter<DismissFragmentAdapter.DismissViewHolder> implements Filterable {
    /**
     * Displayed rows, held by reference, so clearing them in search or publishResults also changes
     * the caller's list object.
     */
    List<DismissEntity> list;
    MyRoom myRoom;
    /**
     * Unfiltered source for search and the Filter; it is empty until updateBackupList is called,
     * so a search before that shows nothing.
     */
    List<DismissEntity> backup = new ArrayList<>();
    Context context;
    public DismissFragmentAdapter(List<DismissEntity> list, Context context) {

        this.list = list;
        this.context = context;
        // Main-thread queries are allowed because the bottom sheet's title lookup and delete run
        // directly inside click handlers.
        myRoom = Room.databaseBuilder(context, MyRoom.class, "Notification").allowMainThreadQueries().build();

    }


    @NonNull
    @Override
    public DismissViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.showing_item, parent, false);
        return new DismissViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull DismissViewHolder holder, int position) {
        // Background is picked by 1-based row number, with later checks overriding earlier ones:
        // row 1 is odd and then num%4==1, ending on round4; row 2 is even and then num%5==2,
        // ending on round5; row 3 ends on round3; row 12 passes num%3==0 and then num%5==2, ending
        // on round5.
        int num = position + 1;
        if (num % 2 == 1) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round1);

        } else if (num % 2 == 0) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round2);

        }
        if (num % 3 == 0) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round3);

        }
        if (num % 4 == 1) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round4);

        }
        if (num % 5 == 2) {
            holder.constraint_Item.setBackgroundResource(R.drawable.showing_round5);

        }


        final PackageManager pm = context.getPackageManager();
        String applicationName;
        // An uninstalled package leaves the name null, which empties the TextView rather than
        // keeping a recycled row's text.
        try {
            final ApplicationInfo ainfo = pm.getApplicationInfo(list.get(position).getPkag(), PackageManager.GET_META_DATA);
            applicationName = (String) pm.getApplicationLabel(ainfo);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            applicationName = null;
        }

        holder.tVAppname.setText(applicationName);
        holder.tvTitel.setText(list.get(position).getTitel());
        holder.tvMsg.setText(list.get(position).getMsg());
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(list.get(position).getPkag());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        holder.imgShowingIcon.setImageDrawable(icon);
        holder.imgDate.setImageResource(R.drawable.ic_calendar_small_gray_icon);
        // The stored epoch is in seconds; the "MMMdd" pattern prints the short month name and
        // two-digit day with no space between them, in the device's default locale.
        long unixSeconds = list.get(position).getEpochTime();
        Date date = new Date(unixSeconds * 1000L); // *1000 is to convert seconds to milliseconds
        SimpleDateFormat sdf = new SimpleDateFormat("MMMdd"); // the format of your date
        String formattedDate = sdf.format(date);
        holder.tvdate.setText(formattedDate);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Rebuilds the displayed rows from backup: an empty query restores all of them; otherwise a
     * row is kept only when its package resolves and its app label contains the query ignoring
     * case, so "mail" matches a label "My Mail". Each row costs a PackageManager lookup, and the
     * result is copied into list in place before the adapter is refreshed.
     */
    public void search(String keyAppName) {

        List<DismissEntity> filteredData = new ArrayList<>();

        //First check if search-view is empty or not
        if (keyAppName.isEmpty()) {

            // Refers to backup itself rather than a copy; its rows are copied into list below.
            filteredData = backup;

        }//Else check whether typed query present in the all data items or not
        else {
            for (DismissEntity dismissEntity : backup) {

                final PackageManager pm = context.getPackageManager();
                String applicationName;
                try {
                    final ApplicationInfo ainfo = pm.getApplicationInfo(dismissEntity.getPkag(), PackageManager.GET_META_DATA);
                    applicationName = (String) pm.getApplicationLabel(ainfo);
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    applicationName = null;
                }
                //Keep items whose app name contains the typed query
                if (applicationName != null && applicationName.toLowerCase().contains(keyAppName.toLowerCase())) {
                    filteredData.add(dismissEntity);
                }
            }
        }

        this.list.clear();
        this.list.addAll(filteredData);
        notifyDataSetChanged();
    }


    /**
     * Holds one card's views; the click listener set here builds a new bottom sheet on every tap
     * and reads the row through getAdapterPosition at that moment, so it follows the row's current
     * place in the possibly filtered list.
     */
    class DismissViewHolder extends RecyclerView.ViewHolder {
        ImageView imgShowingIcon,imgDate;
        TextView tvTitel, tvdate, tvMsg,tVAppname;
        ConstraintLayout constraint_Item;
        ImageView imgCross;

        public DismissViewHolder(@NonNull View itemView) {
            super(itemView);

            imgShowingIcon = itemView.findViewById(R.id.imgshowingIcon);
            imgDate = itemView.findViewById(R.id.imgDate);
            tVAppname = itemView.findViewById(R.id.tvShowingAppName);
            tvTitel = itemView.findViewById(R.id.tvShowingTitel);
            tvMsg = itemView.findViewById(R.id.tvShowingMsg);
            tvdate = itemView.findViewById(R.id.tvShowingDate);
            constraint_Item = itemView.findViewById(R.id.constraint_item);


            itemView.setOnClickListener(view -> {

                // Inflated with no parent because the dialog, not the RecyclerView, becomes its
                // container.
                View sheetView = LayoutInflater.from(context).inflate(R.layout.dismissed_bottomsheet, null);

                imgCross = sheetView.findViewById(R.id.imageView2);

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.SheetDialog);
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();

                imgCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheetDialog.dismiss();

                    }
                });

                TextView BtAppname, BtTitle, BtMsg, Btdate,tvbottomAppName,tvBottompkgName,tvRecentDate,tvPostDate;
                ImageView imgappicon,imgCalendar;

                BtAppname = sheetView.findViewById(R.id.tvShowingAppName);
                BtTitle = sheetView.findViewById(R.id.tvShowingTitel);
                BtMsg = sheetView.findViewById(R.id.tvShowingMsg);
                Btdate = sheetView.findViewById(R.id.tvShowingDate);
                imgappicon = sheetView.findViewById(R.id.imgshowingIcon);
                imgCalendar = sheetView.findViewById(R.id.imgDate);
                tvbottomAppName = sheetView.findViewById(R.id.tvbottomAppName);
                tvBottompkgName = sheetView.findViewById(R.id.tvBottomPkgName);
                tvPostDate = sheetView.findViewById(R.id.tvpostdate);
                tvRecentDate = sheetView.findViewById(R.id.tvRecentdate);

                // The sheet repeats the card's app label, icon, title and message for the tapped
                // row, and adds the package name.
                String pakg = list.get(getAdapterPosition()).getPkag();
                final PackageManager pm = context.getPackageManager();
                String applicationName;
                try {
                    final ApplicationInfo ainfo = pm.getApplicationInfo(pakg, PackageManager.GET_META_DATA);
                    applicationName = (String) pm.getApplicationLabel(ainfo);
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    applicationName = null;
                }

                Drawable icon = null;
                try {
                    icon = context.getPackageManager().getApplicationIcon(pakg);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                long unixSeconds = list.get(getAdapterPosition()).getEpochTime();
                Date date = new Date(unixSeconds * 1000L); // *1000 is to convert seconds to milliseconds
                // Here the pattern has a space ("MMM dd"), while the counted and recent dates
                // below add the year through "MMM dd,yyy", where three y letters still print the
                // full year.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd"); // the format of your date
                String formattedDate = sdf.format(date);


                BtAppname.setText(applicationName);
                BtTitle.setText(list.get(getAdapterPosition()).getTitel());
                Btdate.setText(formattedDate);
                BtMsg.setText(list.get(getAdapterPosition()).getMsg());

                imgappicon.setImageDrawable(icon);
                imgCalendar.setImageResource(R.drawable.ic_calendar_small_gray_icon);
                tvbottomAppName.setText(applicationName);
                tvBottompkgName.setText(pakg);

                // count is the number of stored dismissed entries whose title equals this row's
                // title exactly. tvPostDate is only set when at least one matches, using the epoch
                // of the last (oldest) match.
                List<DismissEntity> dimissList = myRoom.dao().getDimissByTitle();


                int count = 0;
                for (DismissEntity dismissTitle: dimissList) {
                    if (dismissTitle.getTitel().equals(list.get(getAdapterPosition()).getTitel())) {
                        count = count + 1;
                        long unixSeconds1 = dismissTitle.getEpochTime();
                        Date date1 = new Date(unixSeconds1 * 1000L); // *1000 is to convert seconds to milliseconds
                        SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd,yyy"); // the format of your date
                        String formattedDate1 = sdf1.format(date1);

                        tvPostDate.setText(formattedDate1);
                    }
                }
                ConstraintLayout constraintLayout = sheetView.findViewById(R.id.constraintLayout5);
                // The same count fills both tvbottomsheetItem and numOfNotification, so three
                // stored rows with this title show "3 times" in each.
                TextView textViewItem = sheetView.findViewById(R.id.tvbottomsheetItem);
                textViewItem.setText(count+" times");

                // Hands the title to ItemActivity, which lists the stored WhatsApp rows whose
                // title contains it.
                constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ItemActivity.class);
                        intent.putExtra("title" ,list.get(getAdapterPosition()).getTitel());
                        context.startActivity(intent);
                    }
                });

                TextView numOfNotification = sheetView.findViewById(R.id.numOfNotification);
                numOfNotification.setText(count+" times");
                // The recent date is the tapped row's own time, while the post date above comes
                // from the matching stored rows.
                long unixSeconds2 = list.get(getAdapterPosition()).getEpochTime();
                Date date2 = new Date(unixSeconds2 * 1000L); // *1000 is to convert seconds to milliseconds
                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd,yyy"); // the format of your date
                String formattedDate2 = sdf2.format(date2);
                tvRecentDate.setText(formattedDate2);


                ConstraintLayout constraintLayout2 = sheetView.findViewById(R.id.constraintLayout2);
                // getLaunchIntentForPackage returns null for a package with no launcher entry; the
                // exception startActivity then throws is caught, so the tap does nothing.
                constraintLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pakg);
                            context.startActivity(launchIntent);


                        }catch (Exception e){

                        }
                    }
                });


                ConstraintLayout constraintLayoutDimiss = sheetView.findViewById(R.id.constraintLayoutdismiss);

                // Deletes every stored dismissed row with this exact title, then reloads the table
                // and posts it as a sticky event, so a subscriber that registers later still
                // receives the latest rows. The adapter's own list and backup are not touched
                // here; the new rows reach the screen only through whatever handles the event.
                constraintLayoutDimiss.setOnClickListener(v->{


                    // The tapped row, read from the shown (possibly searched) list.
                    String dismissTitle = list.get(getAdapterPosition()).getTitel();


                    myRoom.dao().deleteByDimissTitle(dismissTitle);
                    // This local list shadows the adapter field for the rest of the handler.
                    List<DismissEntity> list = myRoom.dao().getDimissByTitle();
                    EventBusModel eventBusModel = new EventBusModel();
                    eventBusModel.setDismissedFragment(list);
                    EventBus.getDefault().postSticky(eventBusModel);
                    bottomSheetDialog.dismiss();


                });

                ConstraintLayout settings = sheetView.findViewById(R.id.constraintLayout_Settings);

                // Opens the system notification settings page for this app; FLAG_ACTIVITY_NEW_TASK
                // lets the start work when context is not an Activity.
                settings.setOnClickListener(v->{

                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound to a row, for example after
                    // a data refresh, so the tap is ignored.
                    if (position == RecyclerView.NO_POSITION) return;
                    String pkg = list.get(getAdapterPosition()).getPkag();
                    Intent localIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                    context.startActivity(localIntent);

                });

            });


        }
    }


    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Uses the same matching as search, but split across the Filter contract: performFiltering
     * runs on a worker thread and only builds a new list from backup, and publishResults runs on
     * the main thread, where list is cleared and refilled in place. An empty query passes backup
     * through unchanged.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<DismissEntity> filteredList = new ArrayList<>();
            if (charSequence.toString().isEmpty()) {

                filteredList = backup;
            }else {
                for (DismissEntity filterPkgList:backup) {
                    String applicationName = null;
                    final PackageManager pm = context.getPackageManager();
                    try {
                        final ApplicationInfo ainfo = pm.getApplicationInfo(filterPkgList.getPkag(), PackageManager.GET_META_DATA);
                        applicationName = (String) pm.getApplicationLabel(ainfo);
                    } catch (final PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Rows whose package no longer resolves keep a null name and are left out of
                    // any non-empty search.
                    if (applicationName != null && applicationName.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredList.add(filterPkgList);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            list.clear();
            // Null results leave the list empty rather than failing.
            if (filterResults.values != null) {
                list.addAll((Collection<? extends DismissEntity>) filterResults.values);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * Replaces the displayed list object without touching backup; call updateBackupList with the
     * same rows so that a later search or filter works from current data.
     */
    public void updateData(List<DismissEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void updateBackupList(List<DismissEntity> dismissList) {
        // Refilled on every reload, so search and filter restore the rows as they are now.
        this.backup.clear();
        this.backup.addAll(dismissList);
    }


}
