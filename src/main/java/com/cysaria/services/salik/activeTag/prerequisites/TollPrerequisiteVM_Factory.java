/*
 * Supplies TollPrerequisiteVM to Dagger through its no-argument constructor; because the factory
 * holds no state, create() returns a single shared instance held by InstanceHolder, while get()
 * still builds a new view model each time.
 */
package com.cysaria.services.salik.activeTag.prerequisites;

import dagger.internal.Factory;

public final class TollPrerequisiteVM_Factory implements Factory<TollPrerequisiteVM> {
  @Override
  public TollPrerequisiteVM get() {
    return newInstance();
  }

  public static TollPrerequisiteVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TollPrerequisiteVM newInstance() {
    return new TollPrerequisiteVM();
  }

  private static final class InstanceHolder {
    private static final TollPrerequisiteVM_Factory INSTANCE = new TollPrerequisiteVM_Factory();
  }
}
