/*
 * Lists the stored WhatsApp rows whose title contains the "title" string from the launching
 * intent. onCreate opens the "Notification" Room database, loads the whole table synchronously on
 * the main thread, and copies the matches into filteredWhatsAppList, which the adapter already
 * holds, before refreshing it; onDestroy closes the database.
 */
package com.cynelio.notificationmanager.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.cynelio.notificationmanager.Adapters.ItemAdapter;
import com.cynelio.notificationmanager.R;
import com.cynelio.notificationmanager.RoomDB.MyRoom;
import com.cynelio.notificationmanager.RoomDB.WhatsApp;

import java.util.ArrayList;
import java.util.List;

public class ItemActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ItemAdapter itemAdapter;
    /**
     * Created empty and handed to the adapter before it is filled, so the rows only appear after
     * notifyDataSetChanged.
     */
    List<WhatsApp> filteredWhatsAppList = new ArrayList<>();
    MyRoom myRoom;
    List<WhatsApp> whatsAppList;
    String itemTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
        // Must run before getWhatsAppTable, which queries through the myRoom instance built here.
        initialization();


        getWhatsAppTable();

         // The launching intent must carry extras with a "title" string; without extras
         // getExtras() returns null and this line throws.
         itemTitle = getIntent().getExtras().getString("title");

        recyclerView.setLayoutManager(new LinearLayoutManager(ItemActivity.this));
        itemAdapter = new ItemAdapter(filteredWhatsAppList,ItemActivity.this);
        recyclerView.setAdapter(itemAdapter);



        // Case-sensitive substring test: a title "Team" matches a row titled "Team chat" but not
        // "team chat".
        for (WhatsApp whatsApp:whatsAppList)
        {
            if (whatsApp.getTitle().contains(itemTitle))
            {
                filteredWhatsAppList.add(whatsApp);
            }
        }
        itemAdapter.notifyDataSetChanged();


    }

    private void getWhatsAppTable() {
        whatsAppList = myRoom.dao().getWhatsapp();
    }

    private void initialization() {
        recyclerView = findViewById(R.id.rvItem);

        myRoom = Room.databaseBuilder(this,MyRoom.class,"Notification").allowMainThreadQueries().build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myRoom.close();
    }
}
