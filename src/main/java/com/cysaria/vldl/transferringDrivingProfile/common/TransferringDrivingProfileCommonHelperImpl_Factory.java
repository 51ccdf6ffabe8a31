/*
 * Dagger factory for TransferringDrivingProfileCommonHelperImpl, which takes a Context plus two
 * repositories. get() resolves the Context immediately but wraps the
 * TransferringDrivingProfileRepository and DriverLicensePaymentRepository providers in
 * DoubleCheck.lazy, so neither repository is obtained until the helper first calls get() on its
 * Lazy. The constructor, create() and newInstance all keep the same argument order: context,
 * repository, payment repository.
 */
package com.cysaria.vldl.transferringDrivingProfile.common;

import android.content.Context;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringDrivingProfileCommonHelperImpl_Factory implements Factory<TransferringDrivingProfileCommonHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TransferringDrivingProfileRepository> repositoryProvider;

  private final Provider<DriverLicensePaymentRepository> paymentRepositoryProvider;

  public TransferringDrivingProfileCommonHelperImpl_Factory(Provider<Context> contextProvider,
      Provider<TransferringDrivingProfileRepository> repositoryProvider,
      Provider<DriverLicensePaymentRepository> paymentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public TransferringDrivingProfileCommonHelperImpl get() {
    // Each Lazy caches the first value its provider returns and gives back that same object on
    // later calls; because a new Lazy is made per get(), two helpers hold separate caches.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(paymentRepositoryProvider));
  }

  public static TransferringDrivingProfileCommonHelperImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<TransferringDrivingProfileRepository> repositoryProvider,
      Provider<DriverLicensePaymentRepository> paymentRepositoryProvider) {
    return new TransferringDrivingProfileCommonHelperImpl_Factory(contextProvider, repositoryProvider, paymentRepositoryProvider);
  }

  /**
   * This takes Lazy handles rather than plain repositories, so a caller working outside Dagger has
   * to wrap its objects in Lazy first.
   */
  public static TransferringDrivingProfileCommonHelperImpl newInstance(Context context,
      Lazy<TransferringDrivingProfileRepository> repository,
      Lazy<DriverLicensePaymentRepository> paymentRepository) {
    return new TransferringDrivingProfileCommonHelperImpl(context, repository, paymentRepository);
  }
}
