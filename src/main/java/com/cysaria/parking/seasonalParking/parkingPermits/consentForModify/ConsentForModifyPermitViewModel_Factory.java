/*
 * Builds ConsentForModifyPermitViewModel instances for Dagger from a ParkingRepository provider.
 * get() asks the provider for a repository on each call and passes it to newInstance, so every
 * call constructs a new view model. The two create overloads differ only in provider type: a
 * javax.inject provider is wrapped by Providers.asDaggerProvider before it is stored.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.consentForModify;

import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConsentForModifyPermitViewModel_Factory implements Factory<ConsentForModifyPermitViewModel> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public ConsentForModifyPermitViewModel_Factory(
      Provider<ParkingRepository> parkingRepositoryProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public ConsentForModifyPermitViewModel get() {
    // Whether successive view models share one repository depends on the provider's scope, not on
    // this class.
    return newInstance(parkingRepositoryProvider.get());
  }

  public static ConsentForModifyPermitViewModel_Factory create(
      javax.inject.Provider<ParkingRepository> parkingRepositoryProvider) {
    return new ConsentForModifyPermitViewModel_Factory(Providers.asDaggerProvider(parkingRepositoryProvider));
  }

  public static ConsentForModifyPermitViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new ConsentForModifyPermitViewModel_Factory(parkingRepositoryProvider);
  }

  public static ConsentForModifyPermitViewModel newInstance(
      ParkingRepository parkingRepository) {
    return new ConsentForModifyPermitViewModel(parkingRepository);
  }
}
