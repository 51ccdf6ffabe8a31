/*
 * Stores CommunityNeedRequestViewModel's qualified name, the string key for BindsModule's map
 * entry, beside a field of that type.
 */
package com.cysaria.dashboard.community_need_request.main_fourm;

public final class CommunityNeedRequestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.community_need_request.main_fourm.CommunityNeedRequestViewModel";

  static CommunityNeedRequestViewModel keepFieldType;
}
