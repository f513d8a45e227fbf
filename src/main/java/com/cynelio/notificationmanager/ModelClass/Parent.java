/*
 * Empty class with no fields or methods of its own.
 */
package com.cynelio.notificationmanager.ModelClass;

public class Parent
{
}
