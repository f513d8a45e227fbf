package com.cynelio.notificationmanager.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.cynelio.notificationmanager.Adapters.AnalyticsAdopter;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.MyRoom;
import com.cynelio.notificationmanager.RoomDB.PiChartEntity;

import java.util.ArrayList;
import java.util.List;

public class PichartFragmen2 extends Fragment
{
    RecyclerView recyclerView;
    AnalyticsAdopter adapter;
    CardView cardView;
    MyRoom myRoom;
    List<PiChartEntity> piChartList;
    List<PiChartEntity> appList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_pichart_fragmen2, container, false);
        initialization(view);
        cardView.setBackgroundResource(R.drawable.tab_rounded_corn);
        getPichartTable();
        setRecyclerView();
        // piChartList must already be loaded here; a null piChartList would throw in this loop. An
        // empty list leaves the adapter with no rows. appList is emptied first, so a recreated view
        // does not list the rows twice.
        appList.clear();
        for(PiChartEntity entity : piChartList)
        {
            appList.add(entity);
        }
        // The adapter already exists from setRecyclerView, so rows copied in after creation only
        // show after this call.
        adapter.notifyDataSetChanged();
        return view;
    }

    private void setRecyclerView()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AnalyticsAdopter(appList, getContext());
        recyclerView.setAdapter(adapter);
    }

    private void getPichartTable()
    {
        // initialization must run first, since it assigns myRoom. The query runs on the calling
        // thread.
        piChartList = myRoom.dao().getPiChart();
    }

    private void initialization(View view)
    {
        recyclerView = view.findViewById(R.id.rvv2);
        // Room throws on main-thread queries unless allowMainThreadQueries is set. Every DAO call
        // in this fragment runs on the UI thread.
        myRoom = Room.databaseBuilder(getContext(), MyRoom.class, "Notification").allowMainThreadQueries().build();
        cardView = view.findViewById(R.id.piechart_cardViewId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myRoom.close();
    }


}
