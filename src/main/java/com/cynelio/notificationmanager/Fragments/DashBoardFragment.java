/*
 * Shows a dashboard with three tabs, Showing, Dismissed and History, in a ViewPager. It also has a
 * header and a search box. The header shows the day of the first WhatsApp row and how many rows
 * fall on that same day. Each change to the search text is posted as a sticky SearchEvenetBus, and
 * DimissedFragment and HistoryFragment pass it to their adapters' search. Because the event is
 * sticky, a tab page created after typing still receives the current key. The Room handle opened
 * in initialization is closed when the view is destroyed.
 */
package com.cynelio.notificationmanager.Fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynelio.notificationmanager.Adapters.DashBoardFragmentAdapter;
import com.cynelio.notificationmanager.ModelClass.SearchEvenetBus;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.MyRoom;
import com.cynelio.notificationmanager.RoomDB.WhatsApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DashBoardFragment extends Fragment implements SearchView.OnQueryTextListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    DashBoardFragmentAdapter dashBoardFragmentAdapter;
    TextView tvNotification, tvDate;
    CardView cardView;
    List<WhatsApp> whatsAppList;
    MyRoom myRoom;
    SearchView searchView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        initialization(view);
        setUpViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, so setUpViewPager must run first
        // for tabs 0 to 2 to exist below.
        tabLayout.setupWithViewPager(viewPager);

        // Only the first tab starts with a white icon and the others start gray, matching the
        // colours the selection listener applies later.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_showing_white_icon);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_dismisssed_gray_icon);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_history_gray_icon);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            // The TabLayout's first child is the strip that holds one view per tab, and child i is
            // the view of tab i. The margins add 8 pixels on each side of every tab.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(8, 0, 8, 0);
            tab.requestLayout();
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabIconColor = ContextCompat.getColor(getContext(), R.color.white);

                // SRC_IN repaints the icon in the given colour while keeping its shape.
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int tabIconColor = ContextCompat.getColor(getContext(), R.color.gry);

                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        getWhatsAppTable();
        // This fragment is its own listener; see onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        // Starts the box collapsed to its icon until it is tapped.
        searchView.setIconified(true);

        return view;
    }

    private void getWhatsAppTable() {
        whatsAppList = myRoom.dao().getWhatsapp();
        // With no rows, tvDate and tvNotification keep whatever the layout gives them.
        if (whatsAppList.size() >= 1) {
            // The epoch is taken as seconds and multiplied by 1000 to get the milliseconds Date
            // expects. For example, 1,000,000 s becomes 1,000,000,000 ms.
            long times = whatsAppList.get(0).getEpoch();
            // "MMM dd" keeps only the month and day, in the default locale and time zone. The year
            // is dropped, so the same day in different years matches.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd");
            String formattedDate = simpleDateFormat.format(new Date(times * 1000));


            tvDate.setText(formattedDate);
            int count = 0;
            for (WhatsApp wtable : whatsAppList) {
                long time = wtable.getEpoch();

                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd");
                String formattedDate1 = simpleDateFormat1.format(new Date(time * 1000));


                // Days are compared as formatted strings, so any two times on the same day, such
                // as two "Mar 05" values, both count.
                if (formattedDate.equalsIgnoreCase(formattedDate1)) {
                    count++;
                }
            }
            tvNotification.setText(String.valueOf(count));
        }
    }

    private void setUpViewPager(ViewPager viewPager) {
        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        dashBoardFragmentAdapter = new DashBoardFragmentAdapter(getChildFragmentManager());
        dashBoardFragmentAdapter.addFragment(new ShowingFragment(), "Showing");
        dashBoardFragmentAdapter.addFragment(new DimissedFragment(), "Dismissed");
        dashBoardFragmentAdapter.addFragment(new HistoryFragment(), "History");
        viewPager.setAdapter(dashBoardFragmentAdapter);
    }

    private void initialization(View view) {
        tabLayout = view.findViewById(R.id.tableLayout);
        viewPager = view.findViewById(R.id.dashboardViewPager);
        tvNotification = view.findViewById(R.id.tvnotifiaciotn);
        tvDate = view.findViewById(R.id.date);
        cardView = view.findViewById(R.id.cardViewId);
        searchView = view.findViewById(R.id.searchViewId);
        myRoom = Room.databaseBuilder(getContext(), MyRoom.class, "Notification").allowMainThreadQueries()
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myRoom.close();
        // The search text goes with this search box, so tabs made later don't filter by it. A
        // restored box posts its text again.
        EventBus.getDefault().removeStickyEvent(SearchEvenetBus.class);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling. Filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        //EventBus
        SearchEvenetBus searchEvenetBus = new SearchEvenetBus();
        searchEvenetBus.setSearchKey(newText);
        // Posted on every keystroke, including the empty string when the box is cleared. A new
        // sticky event of the same class replaces the old one, so only the latest key is kept.
        EventBus.getDefault().postSticky(searchEvenetBus);
        return false;
    }
}
