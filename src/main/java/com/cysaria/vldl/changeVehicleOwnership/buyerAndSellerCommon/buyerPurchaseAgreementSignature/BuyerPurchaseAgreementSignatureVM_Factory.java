/*
 * Builds BuyerPurchaseAgreementSignatureVM instances for Dagger from three providers:
 * RtaDataStore, ModulesBuildConfig and VLDLCommonRepository. create() and the constructor only
 * keep the providers. Every get() call resolves all three again and hands them to newInstance,
 * which passes them to the view model constructor in that same order.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyerPurchaseAgreementSignatureVM_Factory implements Factory<BuyerPurchaseAgreementSignatureVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * Supplies the build configuration object that the view model receives as its second constructor
   * argument.
   */
  private final Provider<ModulesBuildConfig> buildConfigProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public BuyerPurchaseAgreementSignatureVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BuyerPurchaseAgreementSignatureVM get() {
    // Each call yields a new view model. Whether the three dependencies are shared between view
    // models depends on how their providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), buildConfigProvider.get(), repositoryProvider.get());
  }

  /**
   * No provider is resolved here, so building the factory does not create any dependency.
   */
  public static BuyerPurchaseAgreementSignatureVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new BuyerPurchaseAgreementSignatureVM_Factory(rtaDataStoreProvider, buildConfigProvider, repositoryProvider);
  }

  /**
   * Lets a caller that already holds the store, config and repository build the view model
   * directly without providers.
   */
  public static BuyerPurchaseAgreementSignatureVM newInstance(RtaDataStore rtaDataStore,
      ModulesBuildConfig buildConfig, VLDLCommonRepository repository) {
    return new BuyerPurchaseAgreementSignatureVM(rtaDataStore, buildConfig, repository);
  }
}
