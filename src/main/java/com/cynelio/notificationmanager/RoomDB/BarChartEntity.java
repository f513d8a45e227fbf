package com.cynelio.notificationmanager.RoomDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BarChartTable")
public class BarChartEntity
{
    /**
     * The date is the primary key, so a REPLACE insert overwrites only that day's row, whatever
     * the count.
     */
    @PrimaryKey
    @NonNull
    String date;
    String pakageName;
    float numOfNotification;

    public BarChartEntity(String date, String pakageName, float numOfNotification) {
        this.date = date;
        this.pakageName = pakageName;
        this.numOfNotification = numOfNotification;
    }
    public String getDate() {
        return date;
    }

    public String getPakageName() {
        return pakageName;
    }

    public float getNumOfNotification() {
        return numOfNotification;
    }

}
