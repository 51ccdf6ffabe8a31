/*
 * Supplies DocumentsUploadViewModel to Dagger. The factory stores three providers: the store, the
 * parking repository and the upload repository. get resolves each provider and passes the results
 * to newInstance, which calls the constructor. The static create and newInstance let callers build
 * the factory or the view model directly without holding an instance.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.UploadDocumentRepository;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentsUploadViewModel_Factory implements Factory<DocumentsUploadViewModel> {
  /**
   * The fields hold providers, not values, so nothing is fetched when the factory is built. The
   * store and repositories are obtained only when get runs.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider;

  public DocumentsUploadViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.uploadDocumentRepositoryProvider = uploadDocumentRepositoryProvider;
  }

  @Override
  public DocumentsUploadViewModel get() {
    // The arguments follow the constructor order: store, parking repository, then upload
    // repository. Each has a distinct type, so swapping two of them would fail to compile rather
    // than misroute a dependency.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get(), uploadDocumentRepositoryProvider.get());
  }

  public static DocumentsUploadViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<UploadDocumentRepository> uploadDocumentRepositoryProvider) {
    return new DocumentsUploadViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider, uploadDocumentRepositoryProvider);
  }

  public static DocumentsUploadViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository, UploadDocumentRepository uploadDocumentRepository) {
    return new DocumentsUploadViewModel(rtaDataStore, parkingRepository, uploadDocumentRepository);
  }
}
