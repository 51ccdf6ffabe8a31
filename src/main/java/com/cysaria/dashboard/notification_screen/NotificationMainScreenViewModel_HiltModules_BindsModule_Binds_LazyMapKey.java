/*
 * Holds the view model's full class name for the binds map key, tied to its type by a static
 * field.
 */
package com.cysaria.dashboard.notification_screen;

public final class NotificationMainScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.notification_screen.NotificationMainScreenViewModel";

  static NotificationMainScreenViewModel keepFieldType;
}
