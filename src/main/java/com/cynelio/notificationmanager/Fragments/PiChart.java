/*
 * Draws a donut pie chart with one slice for each row of the pie-chart table. Each slice is sized
 * by the row's count and labelled with the installed app's name for the row's package. The centre
 * shows the total of all counts until a slice is tapped, and then it shows that slice's label and
 * count. initRoom must run before setPichart, which queries the database on the main thread. The
 * database handle is closed in onDestroyView.
 */
package com.cynelio.notificationmanager.Fragments;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.room.Room;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.MyRoom;
import com.cynelio.notificationmanager.RoomDB.PiChartEntity;

import java.util.ArrayList;
import java.util.List;

public class PiChart extends Fragment {
    PieChart pieChart;
    List<PiChartEntity> piChartList;
    MyRoom myRoom;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pi_chart, container, false);
        initRoom();
        initialization(view);
        setPichart();
        return view;
    }
    private void setPichart() {
        // Slices keep their raw counts rather than being turned into percentages.
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        // The transparent ring's radius is given as a percentage of the chart radius.
        pieChart.setTransparentCircleRadius(61f);
        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
        int sum=0;
        piChartList=myRoom.dao().getPiChart();
        for(PiChartEntity piChart:piChartList){
            // The sum is an int running total. For example, counts of 3, 5 and 2 give a centre
            // text of "total: 10".
            sum+=piChart.getNum();
            // The label stays null when no installed package matches, so that slice has no name.
            String label=null;
            PackageManager pm = getContext().getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(piChart.getPkgname(), PackageManager.GET_META_DATA);

                // getApplicationLabel returns a CharSequence, which is cast to String.
                label = (String) pm.getApplicationLabel(ai);
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The PieEntry stores the count as a float value.
            yVals.add(new PieEntry(piChart.getNum(), label));
        }

        PieDataSet dataSet = new PieDataSet(yVals, "apps");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        PieData data = new PieData(dataSet);
        // A text size of 0 hides the value numbers. With slice text also off, tapping a slice is
        // the way to see its name and count.
        data.setValueTextSize(0f);
        data.setValueTextColor(ContextCompat.getColor(getContext(), R.color.black));
        pieChart.setDrawSliceText(false);
        pieChart.setTouchEnabled(true);
        pieChart.setCenterText("total: "+sum);
        pieChart.setDrawCenterText(true);
        pieChart.setData(data);
        pieChart.disableScroll();
        pieChart.getLegend().setEnabled(false);

        // Passing null clears any highlighted slice before the first draw.
        pieChart.highlightValues(null);
        pieChart.invalidate();

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    pieChart.invalidate();
                    String value=((PieEntry) e).getLabel();
                    pieChart.setDrawMarkers(false);
                    // Casting the float value back to int drops no information, since every value
                    // came from an int count.
                    int count= (int) ((PieEntry) e).getValue();
                    Log.e("TAG", "onValueSelected: "+count);

                    // For a slice labelled with an app name and a count of 4, the centre reads
                    // that name followed by ":4".
                    pieChart.setCenterText(value+":"+count);
                    pieChart.notifyDataSetChanged();
                }catch (Exception e1){
                    Log.e("TAG", "onValueSelected: "+e1);
                    Toast.makeText(getContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onNothingSelected() {

            }

        });
    }
    private void initialization(View view) {
        pieChart=view.findViewById(R.id.piechart);
    }
    private void initRoom() {
        myRoom = Room.databaseBuilder(getContext(), MyRoom.class, "Notification").allowMainThreadQueries()
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with initRoom in onCreateView, so each view lifetime opens and closes its own
        // handle.
        myRoom.close();
    }
}
