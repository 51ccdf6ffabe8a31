/*
 * Holds the same class name for the key module's map entry, tied to the view model type by its
 * field.
 */
package com.cysaria.dashboard.notification_screen;

public final class NotificationMainScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.notification_screen.NotificationMainScreenViewModel";

  static NotificationMainScreenViewModel keepFieldType;
}
