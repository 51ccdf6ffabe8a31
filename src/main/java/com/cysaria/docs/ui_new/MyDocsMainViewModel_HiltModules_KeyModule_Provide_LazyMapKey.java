/*
 * Holds MyDocsMainViewModel's class name for its key module entry, with a typed field.
 */
package com.cysaria.docs.ui_new;

public final class MyDocsMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.docs.ui_new.MyDocsMainViewModel";

  static MyDocsMainViewModel keepFieldType;
}
