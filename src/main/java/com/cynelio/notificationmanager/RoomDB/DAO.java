/*
 * Room data-access interface for all seven tables, reached through MyRoom.dao(), with Room
 * supplying the implementation. Each table has an insert and a select-all, and most have a delete
 * by one column. Inserts use REPLACE, so a row with an existing primary key is overwritten;
 * whatsAppInsertion uses IGNORE instead and keeps the old row. Every call runs synchronously on
 * the caller's thread.
 */
package com.cynelio.notificationmanager.RoomDB;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@androidx.room.Dao
public interface DAO
{
// DateEntity....

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertionDateEntity(DateEntity dateEntity);

    /**
     * The query has no ORDER BY, so rows come back in no guaranteed order.
     */
    @Query("SELECT * FROM DateTable")
    List<DateEntity> getDateTable();

    @Query("DELETE FROM DateTable WHERE date = :date")
    void deleteDateRow(int date);



    //PiChart Table...

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertionpichart(PiChartEntity piChartEntity);

    @Query("SELECT * FROM PiChartTable")
    List<PiChartEntity> getPiChart();

    @Query("DELETE FROM PiChartTable WHERE keyValue = :keyValue")
    void deletePichartById(String keyValue);

//BarChart Table...

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertionBrchart(BarChartEntity barChartEntity);

    @Query("SELECT * FROM BarChartTable")
    List<BarChartEntity> getBarChart();

    @Query("DELETE FROM BarChartTable WHERE  date = :date")
    void deleteBarchartByDate(String date);

    //WhatsApp Table..

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void whatsAppInsertion(WhatsApp whatsApp);

    @Query("SELECT * FROM WhatsAppTable")
    List<WhatsApp> getWhatsapp();


    //Titel table...

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertionTitelBase(LastTitleEntity lastTitleEntity);

    @Query("SELECT * FROM LastTitleTable")
    List<LastTitleEntity> getTitel();

    @Query("DELETE FROM LastTitleTable WHERE titel = :titel")
    void deleteByTitle(String titel);


    //Showing table....

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertionShowingOnTitle(ShowingEntity showingEntity);

    /**
     * Sorted by titel ascending; SQLite's default BINARY collation puts uppercase before
     * lowercase, and NULL titles first.
     */
    @Query("SELECT * FROM ShowingTable ORDER BY titel ASC")
    List<ShowingEntity> getShowingByTitle();

    /**
     * Removes every row for one package, whatever its title or time.
     */
    @Query("DELETE FROM ShowingTable WHERE pkag = :pkg")
    void deleteByShowingTitle(String pkg);


    //Dismiss table...


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertionDimissOnTitle(DismissEntity dismissEntity);

    @Query("SELECT * FROM DismissedTable ORDER BY titel ASC")
    List<DismissEntity> getDimissByTitle();

    @Query("DELETE FROM DismissedTable WHERE pkag = :pkg")
    void deleteByDimisspkg(String pkg);

    /**
     * Deletes by the msg column: every dismissed row whose message equals msg exactly.
     */
    @Query("DELETE FROM DismissedTable WHERE msg = :msg")
    void deleteByDimissTitle(String msg);

}
