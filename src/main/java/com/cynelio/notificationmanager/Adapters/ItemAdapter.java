/*
 * Binds a list of WhatsApp records to RecyclerView rows by reusing ShowingAdapter's view holder
 * and its showing_item layout, so these rows get the same backgrounds, texts, icon and date format
 * as the Showing tab.
 */
package com.cynelio.notificationmanager.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.WhatsApp;

import java.util.List;

/**
 * ItemActivity's rows: one stored notification each, with its app's name and icon, title, message
 * and date.
 */
public class ItemAdapter extends RecyclerView.Adapter<ShowingAdapter.ShowingViewHolder> {
    List<WhatsApp> list;
    Context context;

    /**
     * Keeps the given list itself, so later changes to it show only after the owner notifies the
     * adapter.
     */
    public ItemAdapter(List<WhatsApp> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ShowingAdapter.ShowingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.showing_item, parent, false);
        return new ShowingAdapter.ShowingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowingAdapter.ShowingViewHolder holder, int position) {
        WhatsApp whatsApp = list.get(position);
        // The position is passed on because bind picks the row background from it.
        holder.bind(context, position, whatsApp.getPackageName(), whatsApp.getTitle(), whatsApp.getMessage(),
                whatsApp.getEpoch());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
