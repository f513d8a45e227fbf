package com.cynelio.notificationmanager.RoomDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BarChartTable")
public class BarChartEntity
{
    String date;
    String pakageName;
    /**
     * The notification count is the primary key. With REPLACE inserts, two rows with the same
     * count overwrite each other regardless of date or package.
     */
    @PrimaryKey
    @NonNull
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
