/*
 * Event carrying a search key; getSearchKey returns null until setSearchKey is called.
 */
package com.cynelio.notificationmanager.ModelClass;

public class SearchEvenetBus {
    String searchKey;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
