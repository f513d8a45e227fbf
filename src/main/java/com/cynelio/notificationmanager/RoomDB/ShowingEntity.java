/*
 * Row type for the ShowingEntity table, keyed by titel so the table holds at most one row per
 * titel. epochTime, pkag and msg are set in the constructor and read back through getters.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ShowingEntity {

    @PrimaryKey
    @NonNull

    String titel;
    long epochTime;
    String pkag;
    String msg;

    public ShowingEntity(String titel, long epochTime, String pkag, String msg) {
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
