/*
 * Records device notifications in a Room database and publishes refreshed lists over EventBus. New
 * posts, and the notifications already active when the listener connects, are filtered on text,
 * title, group-summary flag and the settings package. Those that pass go to handleNotification,
 * which writes a raw message row, replaces the per-title latest and showing rows, and updates
 * three counters: per package, per day, and per day and package. A removal replaces the title's
 * showing row with a dismissed row. All of this goes through the one database built in onCreate
 * and closed in onDestroy, and each changed title, showing or dismissed list is posted as a sticky
 * EventBusModel.
 */
package com.cynelio.notificationmanager;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.room.Room;

import com.cynelio.notificationmanager.ModelClass.EventBusModel;
import com.cynelio.notificationmanager.RoomDB.BarChartEntity;
import com.cynelio.notificationmanager.RoomDB.DateEntity;
import com.cynelio.notificationmanager.RoomDB.DismissEntity;
import com.cynelio.notificationmanager.RoomDB.LastTitleEntity;
import com.cynelio.notificationmanager.RoomDB.MyRoom;
import com.cynelio.notificationmanager.RoomDB.PiChartEntity;
import com.cynelio.notificationmanager.RoomDB.ShowingEntity;
import com.cynelio.notificationmanager.RoomDB.WhatsApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationListener extends NotificationListenerService {
    /**
     * Built in onCreate and closed in onDestroy; every callback and handleNotification reads and
     * writes through it on the calling thread.
     */
    MyRoom  myRoom;

    @Override
    public void onCreate() {
        super.onCreate();
        // One database instance for the service's life. allowMainThreadQueries lets the DAO calls
        // run on the thread that delivers the listener callbacks.
        myRoom= Room.databaseBuilder(this,MyRoom.class,"Notification").allowMainThreadQueries().build();
    }

    @Override
    public void onDestroy() {
        myRoom.close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        // Starting at -1 keeps the loop below from running when the active list cannot be read.
        int c = -1;
        try {
            c = getActiveNotifications().length;
        } catch (Exception e) {
        }

        // Replays notifications already on screen at connect time, passing 1 to
        // handleNotification. The list is fetched again on each pass, so if it shrinks during the
        // loop, the out-of-range index throws and the catch drops that pass.
        for (int i = 0; i < c; i++)
        try {
            // Below API 29 (Q) the body is skipped, so nothing is replayed on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                StatusBarNotification sbn = getActiveNotifications()[i];

                Bundle extra = sbn.getNotification().extras;
                String pack = sbn.getOpPkg();
                // A notification without text throws here, and the catch skips it.
                String tex = extra.getCharSequence(Notification.EXTRA_TEXT).toString();
                // Unlike the posted path, a missing title does not skip the entry: String.valueOf
                // turns a null title into the text "null", and that is stored as the title.
                String  tit = String.valueOf(extra.get(Notification.EXTRA_TITLE));
                long tim = System.currentTimeMillis() / 1000;

                // Group summaries and the settings app are skipped
                if (((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0)) {
                    if (tex != null && !pack.equalsIgnoreCase("com.android.settings")) {
                        handleNotification(pack, tit, tex, tim, 1);
                    }
                }
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        /**
         * The text and the sender (title) come from the notification extras;
         * the timestamp is the current time in seconds.
         * */
        String packageName = null;
        String sender = null;
        String notification = null;

        Bundle extra = sbn.getNotification().extras;

        // Any missing field throws inside this try and leaves the fields after it null; a null
        // text ends the method at the check below.
        try {


            packageName = sbn.getPackageName();
            notification = extra.getCharSequence(Notification.EXTRA_TEXT).toString();
            // The title may be styled text, so it is read as a CharSequence. A missing title throws
            // here and leaves sender null, so nothing is recorded for this post.
            sender = extra.getCharSequence(Notification.EXTRA_TITLE).toString();


        } catch (Exception e) {
        }

        long timeStamp;
        if(notification!=null)
        timeStamp = System.currentTimeMillis()/1000;
        else
            return;
        // Only the last branch does work; the empty branches drop posts whose text or title is
        // missing.
        if (extra.getCharSequence(Notification.EXTRA_TEXT) == null) {

        } else if (timeStamp == 0) {
        } else if (sender == null) {
        } else {
            // Group summaries are skipped, so only individual notifications are counted.
            if (((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0)) {
                if (notification != null && !packageName.equalsIgnoreCase("com.android.settings")) {

                    // Passes -1 where the replay in onListenerConnected passes 1.
                    handleNotification(packageName, sender, notification, timeStamp, -1);


                }
            }
        }

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);


        String tit=null, tex = null;
        try {

            // Read as the post reads it. A missing title throws and leaves tex null, so the removal
            // is not recorded, as an untitled post is not.
            tit=sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString();

            tex = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();


        }catch (Exception e){

        }

        // An empty text ends the method. A null text throws, is caught, and falls through; in the
        // block below, the same null makes the whole recording step throw and be skipped.
        try {


            if(tex.isEmpty()){
                return;

            }
        }catch(Exception e){

        }



        String packag=sbn.getPackageName();

        // Seconds, the same unit as the post and replay paths.
        long tim = System.currentTimeMillis() / 1000;

        // Built before the checks, but inserted only when the text is non-empty and the
        // notification is not a group summary.
        DismissEntity dismissEntity=new DismissEntity(tit,tim,packag,tex);

        try {
            if(!tex.isEmpty()){

                if(((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) == 0)) {
                    // deleteByShowingTitle is called with the title first, so the showing list is
                    // cleared for it whichever branch follows, the same list that
                    // handleNotification fills.
                    myRoom.dao().deleteByShowingTitle(tit);



                    // All three branches below end with a dismissed row inserted for this title
                    // and a sticky post of the dismissed list read back afterwards. They differ
                    // only in that deleteByDimissTitle is called first when a stored dismissed
                    // title matches this one, ignoring case.
                    List<DismissEntity> list = myRoom.dao().getDimissByTitle();

                    boolean isExist = false;
                    if (list.isEmpty()) {
                        myRoom.dao().deleteByShowingTitle(tit);
                        myRoom.dao().insertionDimissOnTitle(dismissEntity);

                        list=myRoom.dao().getDimissByTitle();

                        EventBusModel eventBusModel=new EventBusModel();
                         eventBusModel.setDismissedFragment(list);
                        EventBus.getDefault().postSticky(eventBusModel);
                    } else {


                        for (DismissEntity titleEntity : list) {
                            if (titleEntity.getTitel().equalsIgnoreCase(tit)) { isExist = true; }
                        }

                        if (isExist == true) {

                            myRoom.dao().deleteByDimissTitle(tit);
                            myRoom.dao().deleteByShowingTitle(tit);
                            myRoom.dao().insertionDimissOnTitle(dismissEntity);

                            list=myRoom.dao().getDimissByTitle();

                            EventBusModel eventBusModel=new EventBusModel();
                            eventBusModel.setDismissedFragment(list);
                            EventBus.getDefault().postSticky(eventBusModel);



                        } else {

                                myRoom.dao().deleteByShowingTitle(tit);
                            myRoom.dao().insertionDimissOnTitle(dismissEntity);
                            list=myRoom.dao().getDimissByTitle();
                            EventBusModel eventBusModel=new EventBusModel();
                            eventBusModel.setDismissedFragment(list);
                            EventBus.getDefault().postSticky(eventBusModel);

                        }
                    }

                }


            }

        }catch (Exception e){

        }

        // Runs even when nothing was recorded; it replaces the whole flags field of the removed
        // notification object with FLAG_AUTO_CANCEL alone.
        sbn.getNotification().flags=Notification.FLAG_AUTO_CANCEL;

    }

    /**
     * Writes one notification into each table in a fixed order: raw message row, latest row per
     * title, showing row per title, per-package count, per-day count, per-day-and-package count.
     * The title and showing steps each post a sticky EventBusModel. Sticky events are kept one per
     * class, so the showing post replaces the title post as the stored event. An empty text writes
     * nothing. Only the first insert and the title read are guarded, so a failure in a later step
     * stops the steps after it.
     */
    private void handleNotification(String packageName, String sender, String notification, long timestamp, int current_id) {

        WhatsApp msg = new WhatsApp(timestamp,packageName,notification,sender);
        LastTitleEntity lastTitleEntity=new LastTitleEntity(sender,timestamp,packageName,notification);
         if(!notification.isEmpty()){
             try {



             // A failed insert is swallowed, so the per-title and counter updates still run.
             myRoom.dao().whatsAppInsertion(msg);



       }catch (Exception e){

             }

             // Starts empty, so a failed read gives the loop nothing to match and the entity is
             // inserted as new.
             List<LastTitleEntity> getList= new ArrayList<>();
          try {
              getList=myRoom.dao().getTitel();

          }catch (Exception e){

          }

          boolean isTitleExist=false;

          for (LastTitleEntity titleEntity:getList){
             // Matching ignores case, so titles that differ only in case share one row;
             // deleteByTitle is called with the stored spelling for each match.
             if(lastTitleEntity.getTitel().equalsIgnoreCase(titleEntity.getTitel())){ isTitleExist=true; myRoom.dao().deleteByTitle(titleEntity.getTitel());}

          }

          if(isTitleExist==true){

              // Called again with the new spelling before the insert, so a row stored under that
              // exact spelling is also cleared, leaving one row for the title with this newest
              // text and time.
              myRoom.dao().deleteByTitle(lastTitleEntity.getTitel());
              myRoom.dao().insertionTitelBase(lastTitleEntity);
              List<LastTitleEntity> l=myRoom.dao().getTitel();

              // setList carries the title list read back after the insert, not just the new row.
              EventBusModel eventBusModel=new EventBusModel();
              eventBusModel.setList(l);
              EventBus.getDefault().postSticky(eventBusModel);


          }else{

              myRoom.dao().insertionTitelBase(lastTitleEntity);
              List<LastTitleEntity> l=myRoom.dao().getTitel();

              EventBusModel eventBusModel=new EventBusModel();
              eventBusModel.setList(l);
              EventBus.getDefault().postSticky(eventBusModel);

          }

                        ShowingEntity showingEntity=new ShowingEntity(sender,timestamp,packageName,notification);
                        // Same replace-by-title pattern as above, applied to the showing list,
                        // which onNotificationRemoved clears by title.
                        List<ShowingEntity> showingEntityList=myRoom.dao().getShowingByTitle();
                      if(showingEntityList.isEmpty()){

                        myRoom.dao().insertionShowingOnTitle(showingEntity);
                        List<ShowingEntity> showingEntityList1=myRoom.dao().getShowingByTitle();

                          EventBusModel eventBusModel=new EventBusModel();
                          eventBusModel.setListShowingFragment(showingEntityList1);
                          EventBus.getDefault().postSticky(eventBusModel);

                      }else{

                          boolean isShowingExist=false;

                          for (ShowingEntity titleEntity:showingEntityList){
                              if(titleEntity.getTitel().equalsIgnoreCase(showingEntity.getTitel())){ isShowingExist=true; myRoom.dao().deleteByShowingTitle(titleEntity.getTitel());}
                          }

                          if(isShowingExist==true){


                              myRoom.dao().deleteByShowingTitle(showingEntity.getTitel());
                                myRoom.dao().insertionShowingOnTitle(showingEntity);
                              List<ShowingEntity> showingEntityList1=myRoom.dao().getShowingByTitle();
                              EventBusModel eventBusModel=new EventBusModel();
                              eventBusModel.setListShowingFragment(showingEntityList1);
                              EventBus.getDefault().postSticky(eventBusModel);


                          }else{

                              myRoom.dao().insertionShowingOnTitle(showingEntity);
                              List<ShowingEntity> showingEntityList1=myRoom.dao().getShowingByTitle();
                              EventBusModel eventBusModel=new EventBusModel();
                              eventBusModel.setListShowingFragment(showingEntityList1);
                              EventBus.getDefault().postSticky(eventBusModel);


                          }


                      }


             // Per-package counter. For a matching package the stored count is read,
             // deletePichartById is called with the package name, and a row with the count plus
             // one is written. For example, a package stored with 3 gets a row with 4 and this
             // timestamp; a package not yet stored starts at 1.
             List<PiChartEntity>piChartEntityList= myRoom.dao().getPiChart();
             if(piChartEntityList.isEmpty()){

                  PiChartEntity piChartEntity=new PiChartEntity(packageName,1,timestamp);
                  myRoom.dao().insertionpichart(piChartEntity);


             }else{
                 boolean isExist=false;
                 float alrdyNumber=0;
                for(PiChartEntity piChartEntity1: piChartEntityList){
                  if(piChartEntity1.getPkgname().equalsIgnoreCase(packageName)){
                      alrdyNumber= piChartEntity1.getNum();
                      isExist=true;
                  }

                }
                if(isExist==true){

                    PiChartEntity piChartEntity=new PiChartEntity(packageName,alrdyNumber+1,timestamp);
                    myRoom.dao().deletePichartById(packageName);
                    myRoom.dao().insertionpichart(piChartEntity);

                }else {
                    PiChartEntity piChartEntity=new PiChartEntity(packageName,1,timestamp);
                    myRoom.dao().insertionpichart(piChartEntity);
                }
            }




              // Per-day counter matched on the formatted date alone, whatever the package. It
              // takes the count of the last matching row, calls deleteBarchartByDate, and writes
              // one row with the count plus one under the current package. So if a day holds 5,
              // the next notification from any app writes 6 under that app's name.
              List<BarChartEntity>barChartEntityList= myRoom.dao().getBarChart();
             if(barChartEntityList.isEmpty()){

                 // The timestamp is in seconds, so it is multiplied by 1000 for Date. This
                 // SimpleDateFormat constructor uses the default locale and time zone, so the day
                 // string and month name follow the device settings.
                 String date=new SimpleDateFormat("MMM dd,yyy").format(new java.util.Date(timestamp*1000));
                  BarChartEntity barChartEntity=new BarChartEntity(date,packageName,1);
                 myRoom.dao().insertionBrchart(barChartEntity);

             }else {

                 String date=new SimpleDateFormat("MMM dd,yyy").format(new java.util.Date(timestamp*1000));
                 boolean isExist=false;
                 int count=0;

                      for (BarChartEntity barChartEntity1 : barChartEntityList){
                  if(barChartEntity1.getDate().equalsIgnoreCase(date)){
                      isExist=true;
                      count= (int) barChartEntity1.getNumOfNotification();

                  }
                      }

                      if(isExist==true){
                          count=count+1;
                          BarChartEntity barChartEntity=new BarChartEntity(date,packageName,count);
                          myRoom.dao().deleteBarchartByDate(date);
                          myRoom.dao().insertionBrchart(barChartEntity);



                      }else {

                          // count is still 0 here, so a new day always starts at 1.
                          BarChartEntity barChartEntity=new BarChartEntity(date,packageName,count+1);
                          myRoom.dao().insertionBrchart(barChartEntity);

                      }
             }

             // Per-day-and-package counter: a row matches only when both date and package match,
             // ignoring case. The key of the last match goes to deleteDateRow, and a row with its
             // count plus one is written, so each app keeps its own daily tally; for example, 2
             // becomes 3. Without a match, the row starts at 1.
             String date=new SimpleDateFormat("MMM dd,yyy").format(new java.util.Date(timestamp*1000));
             List<DateEntity>dateEntityList=myRoom.dao().getDateTable();
             if(dateEntityList.isEmpty()){
                 DateEntity dateEntity=new DateEntity(date,packageName,1,timestamp);
                 myRoom.dao().insertionDateEntity(dateEntity);

             }else {

                 int key=-1;
                 boolean isExist=false;
                 int count=1 ;
                 for (DateEntity dateEntity1 : dateEntityList){
                     if(dateEntity1.getDate().equalsIgnoreCase(date)&&dateEntity1.getPkag().equalsIgnoreCase(packageName))
                     {isExist=true;
                         count=dateEntity1.getNum();
                         key=dateEntity1.getKey();
                     }}

                 if(isExist==true){

                     myRoom.dao().deleteDateRow(key);


                     DateEntity dateEntity=new DateEntity(date,packageName,count+1,timestamp);
                     myRoom.dao().insertionDateEntity(dateEntity);

                 }else {

                     DateEntity dateEntity=new DateEntity(date,packageName,1,timestamp);
                     myRoom.dao().insertionDateEntity(dateEntity);

                 }

             }

         }

        }


}
