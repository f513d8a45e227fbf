/*
 * Room database for all seven entity tables at schema version 3; dao() returns the one DAO used
 * for every table.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {DateEntity.class, PiChartEntity.class, BarChartEntity.class, WhatsApp.class, LastTitleEntity.class, ShowingEntity.class, DismissEntity.class},version = 3)
public abstract class MyRoom extends RoomDatabase
{
    public abstract DAO dao();
}
