/*
 * Exposes KeyModule.provide() as a Factory of the review view model's key string. Every create()
 * call returns one shared instance, built only on first use through the nested holder class. Both
 * get() and the static provide() route to the module method.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReviewInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null key cannot reach the key set.
    return Preconditions.checkNotNullFromProvides(ReviewInformationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReviewInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
