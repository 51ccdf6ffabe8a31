/*
 * Creates VLDLCommonRepository objects, pulling the VLDLService from its Provider each time get
 * runs and passing it to the constructor.
 */
package com.cysaria.common.repository;

import com.cysaria.common.network.VLDLService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VLDLCommonRepository_Factory implements Factory<VLDLCommonRepository> {
  private final Provider<VLDLService> serviceProvider;

  public VLDLCommonRepository_Factory(Provider<VLDLService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VLDLCommonRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static VLDLCommonRepository_Factory create(Provider<VLDLService> serviceProvider) {
    return new VLDLCommonRepository_Factory(serviceProvider);
  }

  /**
   * Also used by get, so both routes build the repository the same way.
   */
  public static VLDLCommonRepository newInstance(VLDLService service) {
    return new VLDLCommonRepository(service);
  }
}
