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

import com.cynelio.notificationmanager.Adapters.BarAdapter2;
import com.cynelio.notificationmanager.ModelClass.EventBusModel2;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.DateEntity;
import com.cynelio.notificationmanager.RoomDB.MyRoom;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the DateEntity rows whose date matches one selected date. The first row's date is used at
 * creation, and later dates arrive through sticky EventBusModel2 events.
 */
public class BarChartFragment2 extends Fragment {
    RecyclerView recyclerView;
    BarAdapter2 adapter;
    List<DateEntity> dayList=new ArrayList<>();
    List<DateEntity> dateList;
    CardView cardView;
    MyRoom myRoom;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_chart2, container, false);
        initialization(view);
        cardView.setBackgroundResource(R.drawable.tab_rounded_corn);
        getDateTable();
        return view;
    }

    private void getDateTable() {
       dateList=  myRoom.dao().getDateTable();
        // Emptied first, so a recreated view does not append the same rows again.
        dayList.clear();
        String date=null;
        if (dateList.size()>=0){
            try{
                // The date of the first row returned by getDateTable is the initial selection.
                date=dateList.get(0).getDate();
            }catch (Exception e){
                date=null;
            }
        }
        upDate(date);


    }

    /**
     * Appends every row whose date equals the given one, ignoring case, to dayList. It then builds
     * a fresh layout manager and adapter on each call.
     */
    private void upDate(String date){

        for (DateEntity d : dateList) {
            if (date.equalsIgnoreCase(d.getDate())) {
                dayList.add(d);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BarAdapter2(dayList, getContext());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void initialization(View view) {
        recyclerView=view.findViewById(R.id.rrv2);
        myRoom = Room.databaseBuilder(getContext(), MyRoom.class, "Notification").allowMainThreadQueries()
                .build();
        cardView=view.findViewById(R.id.barchart_cardViewId);
    }

    /**
     * Sticky, so the most recently posted EventBusModel2 is delivered again when this fragment
     * registers. dayList is cleared first so matches from the previous date do not accumulate.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(EventBusModel2 eventBus) {
        dayList.clear();
        upDate(eventBus.getDate());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only while the view exists, so a sticky date is delivered after the list and
        // recycler view are set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        myRoom.close();
    }
}
