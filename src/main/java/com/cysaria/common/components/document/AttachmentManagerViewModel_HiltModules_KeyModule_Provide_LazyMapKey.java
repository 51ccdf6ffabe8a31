package com.cysaria.common.components.document;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
public final class AttachmentManagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the binding key name exactly, or this key entry and the view model binding fall
   * apart.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.document.AttachmentManagerViewModel";
  static AttachmentManagerViewModel keepFieldType;
}
