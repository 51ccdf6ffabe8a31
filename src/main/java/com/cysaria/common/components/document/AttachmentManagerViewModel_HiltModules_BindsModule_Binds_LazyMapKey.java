package com.cysaria.common.components.document;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class AttachmentManagerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The string must stay equal to the fully qualified name of the view model class, because the
   * lazy map key is matched by name.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.document.AttachmentManagerViewModel";
  static AttachmentManagerViewModel keepFieldType;
}
