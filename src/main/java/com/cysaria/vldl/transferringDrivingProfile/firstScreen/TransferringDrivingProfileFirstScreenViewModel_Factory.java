/*
 * Builds TransferringDrivingProfileFirstScreenViewModel instances for Dagger from two providers.
 * The constructor and create only store the providers. get resolves the Context right away but
 * wraps the repository provider in DoubleCheck.lazy, so the repository is fetched only when the
 * view model first calls Lazy.get. newInstance is the single place that calls the view model
 * constructor.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen;

import android.content.Context;

import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringDrivingProfileFirstScreenViewModel_Factory implements Factory<TransferringDrivingProfileFirstScreenViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TransferringDrivingProfileRepository> repositoryProvider;

  public TransferringDrivingProfileFirstScreenViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferringDrivingProfileFirstScreenViewModel get() {
    // Each call builds a new view model and a new Lazy. The repository lookup is therefore cached
    // per view model, not shared across calls to get.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(repositoryProvider));
  }

  public static TransferringDrivingProfileFirstScreenViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    return new TransferringDrivingProfileFirstScreenViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static TransferringDrivingProfileFirstScreenViewModel newInstance(Context context,
      Lazy<TransferringDrivingProfileRepository> repository) {
    return new TransferringDrivingProfileFirstScreenViewModel(context, repository);
  }
}
