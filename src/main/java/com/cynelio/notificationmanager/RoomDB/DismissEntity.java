/*
 * Room row for DismissedTable: the title, package and message of one notification, keyed by its
 * epoch time.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DismissedTable")
public class DismissEntity
{
    String titel;
    /**
     * Keyed by epochTime alone: a second insert with the same time replaces the first row,
     * whatever its package.
     */
    @NonNull
    @PrimaryKey
    long epochTime;
    String pkag;
    String msg;

    public DismissEntity(String titel, long epochTime, String pkag, String msg) {
        this.titel = titel;
        this.epochTime = epochTime;
        this.pkag = pkag;
        this.msg = msg;
    }

    public String getTitel() {
        return titel;
    }

    public long getEpochTime() {
        return epochTime;
    }

    public String getPkag() {
        return pkag;
    }

    public String getMsg() {
        return msg;
    }

}
