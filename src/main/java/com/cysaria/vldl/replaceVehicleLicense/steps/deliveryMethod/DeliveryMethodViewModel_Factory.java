/*
 * Builds DeliveryMethodViewModel instances for Dagger from three providers, one per constructor
 * argument: the common helper, the vehicle license repository and the AramexRepository. The
 * constructor sets the providers once as fields. Each get() then pulls one value from each
 * provider, in constructor-parameter order, and passes them to the static newInstance, which calls
 * the view model constructor directly. The two create overloads differ only in the provider type
 * they accept.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod;

import com.cysaria.common.vldl.ReplaceVehicleLicenseCommonHelper;
import com.cysaria.vldl.repository.AramexRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DeliveryMethodViewModel_Factory implements Factory<DeliveryMethodViewModel> {
  /**
   * Queried on every get(), so whether the helper is shared between view models depends on how
   * this provider was bound, not on this factory.
   */
  private final Provider<ReplaceVehicleLicenseCommonHelper> replaceVehicleLicenseCommonHelperProvider;

  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<AramexRepository> aramexRepositoryProvider;

  public DeliveryMethodViewModel_Factory(
      Provider<ReplaceVehicleLicenseCommonHelper> replaceVehicleLicenseCommonHelperProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<AramexRepository> aramexRepositoryProvider) {
    this.replaceVehicleLicenseCommonHelperProvider = replaceVehicleLicenseCommonHelperProvider;
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.aramexRepositoryProvider = aramexRepositoryProvider;
  }

  @Override
  public DeliveryMethodViewModel get() {
    // A new view model is built on each call and nothing is cached here, so every caller gets its
    // own instance.
    return newInstance(replaceVehicleLicenseCommonHelperProvider.get(), vehicleLicenseRepositoryProvider.get(), aramexRepositoryProvider.get());
  }

  public static DeliveryMethodViewModel_Factory create(
      javax.inject.Provider<ReplaceVehicleLicenseCommonHelper> replaceVehicleLicenseCommonHelperProvider,
      javax.inject.Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      javax.inject.Provider<AramexRepository> aramexRepositoryProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so callers holding that
    // interface can still build the factory; after wrapping it matches the overload below.
    return new DeliveryMethodViewModel_Factory(Providers.asDaggerProvider(replaceVehicleLicenseCommonHelperProvider), Providers.asDaggerProvider(vehicleLicenseRepositoryProvider), Providers.asDaggerProvider(aramexRepositoryProvider));
  }

  public static DeliveryMethodViewModel_Factory create(
      Provider<ReplaceVehicleLicenseCommonHelper> replaceVehicleLicenseCommonHelperProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<AramexRepository> aramexRepositoryProvider) {
    return new DeliveryMethodViewModel_Factory(replaceVehicleLicenseCommonHelperProvider, vehicleLicenseRepositoryProvider, aramexRepositoryProvider);
  }

  /**
   * Lets callers build the view model from values they already hold, bypassing the providers.
   */
  public static DeliveryMethodViewModel newInstance(
      ReplaceVehicleLicenseCommonHelper replaceVehicleLicenseCommonHelper,
      VehicleLicenseRepository vehicleLicenseRepository, AramexRepository aramexRepository) {
    return new DeliveryMethodViewModel(replaceVehicleLicenseCommonHelper, vehicleLicenseRepository, aramexRepository);
  }
}
