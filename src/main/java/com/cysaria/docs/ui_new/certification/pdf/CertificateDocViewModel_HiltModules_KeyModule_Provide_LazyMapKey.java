/*
 * Holds CertificateDocViewModel's full class name for its key module entry, linked by a static
 * field of that type.
 */
package com.cysaria.docs.ui_new.certification.pdf;

public final class CertificateDocViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.docs.ui_new.certification.pdf.CertificateDocViewModel";

  static CertificateDocViewModel keepFieldType;
}
