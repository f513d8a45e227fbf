/*
 * Draws a bar chart from the bar-chart table, with one bar per row for at most the first seven
 * rows. Each bar's height is the row's notification count, and its x-axis label is the row's date.
 * onCreateView opens the Room database, loads the rows into dateList, builds the chart and then
 * listens for taps. A tapped bar posts its date as a sticky EventBusModel2. BarChartFragment2
 * receives that event and lists the rows for that date, even if it registers after the tap. The
 * database handle is closed in onDestroyView.
 */
package com.cynelio.notificationmanager.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.room.Room;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cynelio.notificationmanager.ModelClass.EventBusModel2;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.BarChartEntity;
import com.cynelio.notificationmanager.RoomDB.MyRoom;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BarGraphFragment extends Fragment {
    BarChart barChart;
    List<BarChartEntity> dateList;
    MyRoom myRoom;
    /**
     * Holds the date of the bar tapped most recently, and stays null until the first tap.
     */
    String date;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bar_graph2, container, false);
        initialization(view);
        initRoom();
        // initRoom must run before getRoom, and getRoom before setBarChart, since each step reads
        // what the previous one set.
        getRoom();
        setBarChart();
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bar x values are the row indices assigned in barEntries, so the tapped entry's
                // x indexes straight back into dateList.
                date=dateList.get((int) e.getX()).getDate();
               EventBus.getDefault().postSticky(new EventBusModel2(date));
            }

            @Override
            public void onNothingSelected() {

            }

        });
        return view;
    }
    private void setBarChart() {
        // Holds BarEntry objects whose x values are the row indices 0 to 6 and whose y values are
        // the counts.
        ArrayList bar= barEntries();
        BarDataSet barDataSet = new BarDataSet(bar, "Apps Notifications");
        barDataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        BarData data = new BarData(barDataSet);
        barChart.setData(data);

        // This local list shadows the field date and only holds the axis labels.
        ArrayList<String> date=new ArrayList<>();
        // Labels use the same 7-item cap as barEntries, so label i belongs to bar i.
        // IndexAxisValueFormatter maps each x index to its label.
        for(int i=0; i<dateList.size(); i++){
            if (date.size()<7){
                Log.e("TAG", "setBarChart: "+i);
                date.add(dateList.get(i).getDate());
            }
        }

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(date));
        xAxis.setCenterAxisLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps the axis from labelling fractional x values, so each label sits
        // on a whole index that IndexAxisValueFormatter can look up.
        xAxis.setGranularity(1);
        xAxis.setSpaceMax(2);
        xAxis.setEnabled(true);

        barChart.setDragEnabled(true);
        // At most three bars are in view at once. Because dragging is enabled, the rest of the
        // seven or fewer bars are reached by scrolling.
        barChart.setVisibleXRangeMaximum(3);
        // Bar width is measured in x-axis units, so each bar takes 0.15 of the one-unit step
        // between indices.
        data.setBarWidth(.15f);
        // Pins the left end of the axis at 0, the x value of the first bar.
        barChart.getXAxis().setAxisMinimum(0);
        barChart.invalidate();
    }
    private ArrayList barEntries() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for(int i=0; i<dateList.size(); i++){
            // Only the first seven rows become bars. With 10 rows, x runs from 0 to 6 and rows 7
            // to 9 are left out. The list grows by one on each pass, so this check works out the
            // same as i < 7.
            if (entries.size()<7){
                entries.add(new BarEntry(i, dateList.get(i).getNumOfNotification()));
            }
        }
        return entries;
    }

    private void getRoom() {
        // The query runs on the main thread, which allowMainThreadQueries in initRoom permits.
        dateList=myRoom.dao().getBarChart();

        Log.e("TAG", "getRoom: "+dateList.size() );
    }
    private void initRoom() {
        // Each fragment builds its own handle to the "Notification" database rather than sharing
        // one.
        myRoom = Room.databaseBuilder(getContext(), MyRoom.class, "Notification").allowMainThreadQueries()
                .build();
    }
    private void initialization(View view) {
        barChart=view.findViewById(R.id.bar2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here pairs with the build in onCreateView, so each view lifetime opens and
        // closes its own handle.
        myRoom.close();
    }
}
