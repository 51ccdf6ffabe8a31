/*
 * Wraps KeyModule's class-name string as a Dagger Factory of String. get() delegates to the static
 * provide(), which returns the string after a non-null check. create() returns one shared instance
 * from a holder class.
 */
package com.cysaria.vldl.drivingTestScheduling.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookDrivingTestIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookDrivingTestIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null. Here provide() returns a string
    // literal, so the check always passes.
    return Preconditions.checkNotNullFromProvides(BookDrivingTestIdentityVerificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookDrivingTestIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookDrivingTestIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
