/*
 * Stores CommunityNeedRequestViewModel's qualified name, the string key for KeyModule's Boolean
 * entry, beside a field of that type.
 */
package com.cysaria.dashboard.community_need_request.main_fourm;

public final class CommunityNeedRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.community_need_request.main_fourm.CommunityNeedRequestViewModel";

  static CommunityNeedRequestViewModel keepFieldType;
}
