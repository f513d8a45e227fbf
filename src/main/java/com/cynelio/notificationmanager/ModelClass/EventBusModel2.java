/*
 * Event carrying one date string, given to the constructor and returned by getDate.
 */
package com.cynelio.notificationmanager.ModelClass;

public class EventBusModel2 {

    String date;

    public EventBusModel2(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
