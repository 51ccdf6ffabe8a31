/*
 * Holds the view model's fully qualified class name as a string, used as the lazy key for the
 * KeyModule map entry.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search;

public final class SearchGrievanceFineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static SearchGrievanceFineViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.finesGrievanceFeature.newRequest.search.SearchGrievanceFineViewModel" ;
}
