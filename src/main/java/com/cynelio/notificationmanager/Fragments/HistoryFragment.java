/*
 * Shows the last-title table in a RecyclerView and filters it from two sources. One is the
 * dashboard's sticky SearchEvenetBus, which calls the adapter's search. The other is a SearchView
 * in this fragment's own options menu, which uses the adapter's Filter. Each reload queries the
 * table and has updateData build a new layout manager and adapter, so the adapter field changes
 * each time. While the view exists, a sticky EventBusModel triggers that reload.
 */
package com.cynelio.notificationmanager.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.cynelio.notificationmanager.Adapters.HistoryFragmentAdapter;
import com.cynelio.notificationmanager.ModelClass.EventBusModel;
import com.cynelio.notificationmanager.ModelClass.SearchEvenetBus;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.LastTitleEntity;
import com.cynelio.notificationmanager.RoomDB.MyRoom;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryFragment extends Fragment {
    RecyclerView recyclerView;
    HistoryFragmentAdapter adapter;
    List<LastTitleEntity> titleList;
    MyRoom myRoom;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        initialization(view);
        getTitleTable();
        setHasOptionsMenu(true);
        return view;
    }

    private void getTitleTable() {
        titleList=myRoom.dao().getTitel();
        // updateData replaces the adapter, so the backup must be set afterwards. Setting it
        // earlier would reach the adapter that was just discarded.
        updateData(titleList);
        adapter.updateBackup(titleList);
    }

    /**
     * Builds a new adapter on every call, so any search state held by the old adapter does not
     * carry over.
     */
    public void updateData(List<LastTitleEntity> s) {

        titleList=s;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HistoryFragmentAdapter(titleList, getContext());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    private void initialization(View view) {
        recyclerView=view.findViewById(R.id.rvShowing);
        myRoom = Room.databaseBuilder(getContext(), MyRoom.class, "Notification").allowMainThreadQueries()
                .build();
    }
    @Subscribe(sticky = true)
    public void onMessageEvent(EventBusModel eventBus) {
        // None of the event's fields are read, and getTitleTable replaces titleList with a fresh
        // query result.
        titleList.clear();
        getTitleTable();
    }

    @Subscribe(sticky = true)
    public void onSearchEvent(SearchEvenetBus searchEvenetBus) {
        String key = searchEvenetBus.getSearchKey();
        // The dashboard's key goes through search, while the menu box below goes through
        // getFilter.
        adapter.search(key);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        myRoom.close();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mainmenu,menu);
        // The SearchView is the action view of the chatMenuItem entry in the mainmenu resource.
        SearchView searchView = (SearchView) menu.findItem(R.id.chatMenuItem).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
               // Uses whichever adapter is current when the text changes, including one rebuilt
               // after a reload.
               adapter.getFilter().filter(newText);
                // Returning true marks the change as handled.
                return true ;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
}
