/*
 * Lists the rows of the dismissed table in a RecyclerView and refreshes or filters them when
 * EventBus events arrive. The adapter is built once over an empty list in setRecyclerView and is
 * then fed the query result by getDismissTable. While the view exists, a sticky EventBusModel
 * reloads the table and a sticky SearchEvenetBus passes its key to the adapter's search.
 */
package com.cynelio.notificationmanager.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.cynelio.notificationmanager.Adapters.DismissFragmentAdapter;
import com.cynelio.notificationmanager.ModelClass.EventBusModel;
import com.cynelio.notificationmanager.ModelClass.SearchEvenetBus;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.DismissEntity;
import com.cynelio.notificationmanager.RoomDB.MyRoom;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DimissedFragment extends Fragment {
    RecyclerView recyclerView;
    DismissFragmentAdapter adapter;
    /**
     * Starts empty so the adapter can be built before the first query. getDismissTable later
     * replaces this reference.
     */
    List<DismissEntity> dismissList=new ArrayList<>();
    MyRoom myRoom;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dimissed, container, false);
        initialization(view);
        // Must run before getDismissTable, which calls methods on the adapter created here.
        setRecyclerView();
        getDismissTable();
        setHasOptionsMenu(true);
        return view;
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(EventBusModel eventBus) {
        // None of the event's fields are read, so any EventBusModel triggers a full reload.
        dismissList.clear();
        getDismissTable();
    }

    @Subscribe(sticky = true)
    public void onSearchEvent(SearchEvenetBus searchEvenetBus) {
        String key = searchEvenetBus.getSearchKey();
        // The key is the empty string when the dashboard search box is cleared.
        adapter.search(key);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered while the view exists, matching BarChartFragment2's subscription span, so
        // a sticky search reaches an adapter that is already built.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        myRoom.close();
    }

    /**
     * Replaces dismissList with a fresh query result. The adapter gets it both as the shown data and
     * as the backup that search filters from.
     */
    private void getDismissTable() {
        dismissList=myRoom.dao().getDimissByTitle();
        // The same list object goes to both calls.
        adapter.updateData(dismissList);
        adapter.updateBackupList(dismissList);

    }


    private void setRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DismissFragmentAdapter(dismissList, getContext());
        recyclerView.setAdapter(adapter);
    }
    private void initialization(View view) {
        recyclerView=view.findViewById(R.id.rvShowing);
        myRoom = Room.databaseBuilder(getContext(), MyRoom.class, "Notification").allowMainThreadQueries()
                .build();
    }
}
