/*
 * Row type for the PiChartEntity table: one row per pkgname, holding a float num and a long epoch
 * that are set in the constructor and read through getters.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PiChartEntity {

    @PrimaryKey
    @NonNull
    String pkgname;

    float num;

    long epoch;

    public PiChartEntity(String pkgname, float num, long epoch) {
        this.pkgname = pkgname;
        this.num = num;
        this.epoch = epoch;
    }

    @NonNull
    public String getPkgname() {
        return pkgname;
    }

    public float getNum() {
        return num;
    }

    public long getEpoch() {
        return epoch;
    }
}
