/*
 * Builds a BookAppointmentCommonHelper from a Context and a VLDLCommonRepository, each fetched
 * from its own provider when get() runs. The two create overloads accept either javax.inject or
 * Dagger providers, wrapping the former, and newInstance performs the plain construction that
 * get() delegates to, so it can also be called directly with dependencies already in hand.
 */
package com.cysaria.common.vldl;

import android.content.Context;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BookAppointmentCommonHelper_Factory implements Factory<BookAppointmentCommonHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public BookAppointmentCommonHelper_Factory(Provider<Context> contextProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BookAppointmentCommonHelper get() {
    // Each call constructs a new helper; whether the Context and repository are shared between
    // helpers depends on the providers passed in.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static BookAppointmentCommonHelper_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<VLDLCommonRepository> repositoryProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider so the Dagger Provider fields
    // can hold it.
    return new BookAppointmentCommonHelper_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repositoryProvider));
  }

  public static BookAppointmentCommonHelper_Factory create(
      Provider<Context> contextProvider, Provider<VLDLCommonRepository> repositoryProvider) {
    return new BookAppointmentCommonHelper_Factory(contextProvider, repositoryProvider);
  }

  public static BookAppointmentCommonHelper newInstance(Context context,
      VLDLCommonRepository repository) {
    return new BookAppointmentCommonHelper(context, repository);
  }
}
