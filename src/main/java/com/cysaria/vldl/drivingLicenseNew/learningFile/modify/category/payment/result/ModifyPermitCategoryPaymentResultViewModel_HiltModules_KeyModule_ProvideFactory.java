/*
 * A stateless singleton factory for the KeyModule marker. get() and the static provide() both
 * delegate to KeyModule.provide(), which returns true; get() boxes that value to Boolean. create()
 * hands back the single instance in InstanceHolder, which the JVM initializes lazily and
 * thread-safely on first access.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result;

import dagger.internal.Factory;

public final class ModifyPermitCategoryPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModifyPermitCategoryPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyPermitCategoryPaymentResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ModifyPermitCategoryPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyPermitCategoryPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
