/*
 * Supplies the Boolean map entry by forwarding to KeyModule.provide, through one shared factory
 * instance.
 */
package com.cysaria.dashboard.community_need_request.main_fourm;

import dagger.internal.Factory;

public final class CommunityNeedRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommunityNeedRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommunityNeedRequestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create() call, giving lazy, thread-safe creation
   * of the single instance without locking.
   */
  private static final class InstanceHolder {
    static final CommunityNeedRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityNeedRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
