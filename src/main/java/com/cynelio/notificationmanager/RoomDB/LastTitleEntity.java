/*
 * Room row for LastTitleTable with the same shape as DismissEntity: title, package and message,
 * keyed by epoch time.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "LastTitleTable")
public class LastTitleEntity
{
    String titel;
    /**
     * With the time as key, deleteByTitle can remove several rows that share one titel, while
     * REPLACE overwrites only a row with the same time.
     */
    @PrimaryKey
    @NonNull
    long epochTime;
    String pkag;
    String msg;

    public LastTitleEntity(String titel, long epochTime, String pkag, String msg) {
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
