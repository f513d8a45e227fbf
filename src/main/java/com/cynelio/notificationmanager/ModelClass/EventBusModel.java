/*
 * Carries data between components as an EventBus event: lists of showing, dismissed, bar-chart and
 * last-title rows, plus an int tab position. Each setter stores the given reference and each
 * getter returns it, so receivers share the sender's list objects. Unset lists stay null and
 * switchFragment defaults to 0.
 */
package com.cynelio.notificationmanager.ModelClass;

import com.cynelio.notificationmanager.RoomDB.BarChartEntity;
import com.cynelio.notificationmanager.RoomDB.DismissEntity;
import com.cynelio.notificationmanager.RoomDB.LastTitleEntity;
import com.cynelio.notificationmanager.RoomDB.ShowingEntity;

import java.util.List;

public class EventBusModel
{

    List<ShowingEntity> listShowingEntity;
    List<DismissEntity> listDismissEntity;
    List<BarChartEntity> listBarChartEntities;
    /**
     * Public, so it can be assigned directly as well as through setList. getList returns this same
     * reference.
     */
    public List<LastTitleEntity> listLastTitleEntity;
    int switchFragment;

    /**
     * getList and setList read and write listLastTitleEntity, the same field that is also public.
     */
    public List<LastTitleEntity> getList() {
        return listLastTitleEntity;
    }

    public void setList(List<LastTitleEntity> list) {
        this.listLastTitleEntity = list;
    }

    public void setListShowingFragment(List<ShowingEntity> listShowingEntity)
    {
        this.listShowingEntity = listShowingEntity;
    }

    public List<ShowingEntity> getListShowingEntity()
    {
        return listShowingEntity;
    }

    public void setDismissedFragment(List<DismissEntity> listDismissEntity)
    {
        this.listDismissEntity = listDismissEntity;
    }

    public List<DismissEntity> getListDismissEntity()
    {
        return listDismissEntity;
    }

    /**
     * Stores tabPosition as given; no range check is made.
     */
    public void setSwitchFragments(int tabPosition)
    {
        switchFragment = tabPosition;
    }

    public int getSwitchFragments()
    {
        return switchFragment;
    }

    public List<BarChartEntity> getListBarChartEntities() {
        return listBarChartEntities;
    }

    public void setListBarChartEntities(List<BarChartEntity> listBarChartEntities)
    {
        this.listBarChartEntities = listBarChartEntities;
    }
}
