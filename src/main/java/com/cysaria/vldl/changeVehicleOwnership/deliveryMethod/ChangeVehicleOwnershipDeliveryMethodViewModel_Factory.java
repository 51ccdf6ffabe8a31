/*
 * Builds ChangeVehicleOwnershipDeliveryMethodViewModel instances for Dagger from a provider of
 * VLDLCommonRepository. The provider is stored once at construction; each get() wraps it in a lazy
 * handle and passes that to newInstance, so the repository is not requested until the view model
 * first asks for it.
 */
package com.cysaria.vldl.changeVehicleOwnership.deliveryMethod;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChangeVehicleOwnershipDeliveryMethodViewModel_Factory implements Factory<ChangeVehicleOwnershipDeliveryMethodViewModel> {
  private final Provider<VLDLCommonRepository> vLdlCommonRepositoryProvider;

  public ChangeVehicleOwnershipDeliveryMethodViewModel_Factory(
      Provider<VLDLCommonRepository> vLdlCommonRepositoryProvider) {
    this.vLdlCommonRepositoryProvider = vLdlCommonRepositoryProvider;
  }

  @Override
  public ChangeVehicleOwnershipDeliveryMethodViewModel get() {
    // DoubleCheck.lazy fetches from the provider on the first Lazy.get() and caches the result, so
    // each view model obtains the repository at most once; every call here yields a new view model
    // with its own Lazy.
    return newInstance(DoubleCheck.lazy(vLdlCommonRepositoryProvider));
  }

  /**
   * Accepts a javax.inject provider and adapts it to Dagger's Provider type before building the
   * factory.
   */
  public static ChangeVehicleOwnershipDeliveryMethodViewModel_Factory create(
      javax.inject.Provider<VLDLCommonRepository> vLdlCommonRepositoryProvider) {
    return new ChangeVehicleOwnershipDeliveryMethodViewModel_Factory(Providers.asDaggerProvider(vLdlCommonRepositoryProvider));
  }

  public static ChangeVehicleOwnershipDeliveryMethodViewModel_Factory create(
      Provider<VLDLCommonRepository> vLdlCommonRepositoryProvider) {
    return new ChangeVehicleOwnershipDeliveryMethodViewModel_Factory(vLdlCommonRepositoryProvider);
  }

  /**
   * Constructs the view model directly, for callers that already hold a Lazy repository.
   */
  public static ChangeVehicleOwnershipDeliveryMethodViewModel newInstance(
      Lazy<VLDLCommonRepository> vLdlCommonRepository) {
    return new ChangeVehicleOwnershipDeliveryMethodViewModel(vLdlCommonRepository);
  }
}
