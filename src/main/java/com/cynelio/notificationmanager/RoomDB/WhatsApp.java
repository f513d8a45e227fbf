/*
 * Row type for the WhatsApp table, holding epoch, packageName, message and title, which are set in
 * the constructor and read through getters.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class WhatsApp {

    /**
     * The constructor takes no id, so a new object's id stays 0. Room treats 0 as unset for an
     * autoGenerate key, so SQLite assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    int id;
    long epoch;
    String packageName;
    String message;
    String title;



    public WhatsApp(long epoch, String packageName, String message, String title) {
        this.id = id;
        this.epoch = epoch;
        this.packageName = packageName;
        this.message = message;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public long getEpoch() {
        return epoch;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
