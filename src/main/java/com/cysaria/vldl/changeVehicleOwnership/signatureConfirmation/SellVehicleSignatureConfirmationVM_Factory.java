/*
 * Creates SellVehicleSignatureConfirmationVM through its no-argument constructor. Because there
 * are no providers to hold, create() returns one shared factory, while get() still builds a new
 * view model on each call.
 */
package com.cysaria.vldl.changeVehicleOwnership.signatureConfirmation;

import dagger.internal.Factory;

public final class SellVehicleSignatureConfirmationVM_Factory implements Factory<SellVehicleSignatureConfirmationVM> {
  @Override
  public SellVehicleSignatureConfirmationVM get() {
    return newInstance();
  }

  public static SellVehicleSignatureConfirmationVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SellVehicleSignatureConfirmationVM newInstance() {
    return new SellVehicleSignatureConfirmationVM();
  }

  private static final class InstanceHolder {
    private static final SellVehicleSignatureConfirmationVM_Factory INSTANCE = new SellVehicleSignatureConfirmationVM_Factory();
  }
}
