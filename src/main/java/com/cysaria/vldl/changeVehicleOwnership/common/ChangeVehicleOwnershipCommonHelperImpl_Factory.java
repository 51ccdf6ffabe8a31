/*
 * Builds ChangeVehicleOwnershipCommonHelperImpl for Dagger from providers of a repository and a
 * data store. Unlike the view-model factories, it gives the helper Lazy wrappers rather than the
 * objects themselves. Neither dependency is fetched when the helper is built; each comes from its
 * provider on first use and is then kept.
 */
package com.cysaria.vldl.changeVehicleOwnership.common;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeVehicleOwnershipCommonHelperImpl_Factory implements Factory<ChangeVehicleOwnershipCommonHelperImpl> {
  private final Provider<VLDLCommonRepository> repositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * The repository comes before the data store here, the reverse of the view-model factories, so
   * create must be called in this order.
   */
  public ChangeVehicleOwnershipCommonHelperImpl_Factory(
      Provider<VLDLCommonRepository> repositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ChangeVehicleOwnershipCommonHelperImpl get() {
    // Each get makes a new helper with its own pair of wrappers, so cached values are not shared
    // between helpers. DoubleCheck.lazy makes the first fetch happen once, even under concurrent
    // calls.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(rtaDataStoreProvider));
  }

  public static ChangeVehicleOwnershipCommonHelperImpl_Factory create(
      Provider<VLDLCommonRepository> repositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ChangeVehicleOwnershipCommonHelperImpl_Factory(repositoryProvider, rtaDataStoreProvider);
  }

  public static ChangeVehicleOwnershipCommonHelperImpl newInstance(Lazy<VLDLCommonRepository> repository,
      Lazy<RtaDataStore> rtaDataStore) {
    return new ChangeVehicleOwnershipCommonHelperImpl(repository, rtaDataStore);
  }
}
