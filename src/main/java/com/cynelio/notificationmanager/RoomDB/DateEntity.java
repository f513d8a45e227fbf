/*
 * Room row for DateTable holding a date string, package, count and epoch time.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DateTable")
public class DateEntity
{
    /**
     * The constructor leaves key at 0, which autoGenerate treats as unset, so each insert gets a
     * new id and REPLACE never overwrites an older row.
     */
    @PrimaryKey(autoGenerate = true)
    int key;
    String date;
    String pkag;
    int num;
    long epoch;

    public DateEntity(String date, String pkag, int num, long epoch) {
        this.date = date;
        this.pkag = pkag;
        this.num = num;
        this.epoch = epoch;
    }

    public int getKey() {
        return key;
    }

    public long getEpoch() {
        return epoch;
    }

    public String getDate() {
        return date;
    }

    public String getPkag() {
        return pkag;
    }

    public int getNum() {
        return num;
    }

}
