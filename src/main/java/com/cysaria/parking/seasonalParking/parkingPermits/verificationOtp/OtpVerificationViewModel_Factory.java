/*
 * Produces an OtpVerificationViewModel from three providers: a ParkingRepository, a
 * ModulesBuildConfig and an RtaDataStore. The get method resolves the repository and the store
 * right away, but it passes the build config as a Lazy wrapper, so the config is fetched only when
 * the view model first asks for it. The static create method wraps three providers in a new
 * factory, and newInstance takes values that are already resolved.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpVerificationViewModel_Factory implements Factory<OtpVerificationViewModel> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  /**
   * This provider is never called directly in get. It is only wrapped by DoubleCheck.lazy, so the
   * config is resolved later.
   */
  private final Provider<ModulesBuildConfig> modulesBuildConfigProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public OtpVerificationViewModel_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ModulesBuildConfig> modulesBuildConfigProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.modulesBuildConfigProvider = modulesBuildConfigProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public OtpVerificationViewModel get() {
    // Each get call builds its own Lazy, so each view model consults the config provider at most
    // once and caches the result. Separate view models each resolve the config separately. The
    // argument order here is repository, config, store, which differs from the store-first order
    // of the other factories.
    return newInstance(parkingRepositoryProvider.get(), DoubleCheck.lazy(modulesBuildConfigProvider), rtaDataStoreProvider.get());
  }

  public static OtpVerificationViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ModulesBuildConfig> modulesBuildConfigProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new OtpVerificationViewModel_Factory(parkingRepositoryProvider, modulesBuildConfigProvider, rtaDataStoreProvider);
  }

  public static OtpVerificationViewModel newInstance(ParkingRepository parkingRepository,
      Lazy<ModulesBuildConfig> modulesBuildConfig, RtaDataStore rtaDataStore) {
    return new OtpVerificationViewModel(parkingRepository, modulesBuildConfig, rtaDataStore);
  }
}
