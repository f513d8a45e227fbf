/*
 * Shows the rows of ShowingTable, sorted by title, in a vertical list, and reloads or filters them
 * when EventBus events arrive. onCreateView builds a Room handle, attaches the adapter, then loads
 * the table into it. onViewCreated registers for sticky EventBusModel and SearchEvenetBus events,
 * and onDestroyView unregisters and closes the database. Because both subscriptions are sticky,
 * the last posted event of each type is delivered at registration, after the adapter already
 * exists.
 */
package com.cynelio.notificationmanager.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.cynelio.notificationmanager.Adapters.ShowingAdapter;
import com.cynelio.notificationmanager.ModelClass.EventBusModel;
import com.cynelio.notificationmanager.ModelClass.SearchEvenetBus;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.MyRoom;
import com.cynelio.notificationmanager.RoomDB.ShowingEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowingFragment extends Fragment
{
    MyRoom myRoom;
    RecyclerView recyclerView;
    ShowingAdapter showingAdapter;
    List<ShowingEntity> showingList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_showing, container, false);
        // Order matters: initialization assigns recyclerView and myRoom, setRecyclerView creates
        // showingAdapter, and getShowingTable needs both.
        initialization(view);
        setRecyclerView();
        getShowingTable();
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Replaces showingList with a fresh query result, then gives that same list to the adapter
     * both as its data and as its backup list.
     */
    private void getShowingTable() {
        showingList = myRoom.dao().getShowingByTitle();
        showingAdapter.updateData(showingList);
        showingAdapter.setBackupList(showingList);
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        showingAdapter = new ShowingAdapter(showingList, getContext());
        recyclerView.setAdapter(showingAdapter);
    }

    private void initialization(View view)
    {
        recyclerView = view.findViewById(R.id.rvShowing);
        // allowMainThreadQueries lets this class's DAO calls run on the UI thread; each view
        // builds its own handle, closed in onDestroyView.
        myRoom = Room.databaseBuilder(getContext(), MyRoom.class, "Notification").allowMainThreadQueries().build();
    }
    /**
     * Runs on the posting thread (EventBus default mode) and reloads the whole table; the event's
     * contents are not read.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(EventBusModel eventBus){

        showingList.clear();
        Log.e("TAG", "onMessageEvent:");
        getShowingTable();

    }
    @Subscribe(sticky = true)
    public void onSearchEvent(SearchEvenetBus searchEvenetBus){

        String searchKey = searchEvenetBus.getSearchKey();
        showingAdapter.search(searchKey);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView. Without that, the bus keeps
        // calling a fragment without its views. Subscriber methods must stay public for EventBus
        // to find them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        myRoom.close();
    }
}
