/*
 * Declares one method, getDate, which returns a date as a String.
 */
package com.cynelio.notificationmanager.InterFaces;

public interface InterFaceDataShare
{
   public String getDate();
}
