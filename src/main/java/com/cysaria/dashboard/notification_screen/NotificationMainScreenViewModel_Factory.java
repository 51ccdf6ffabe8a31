/*
 * Builds NotificationMainScreenViewModel instances for injection, handing each one its
 * CommonRepository wrapped in a Lazy so the repository is obtained only when the view model first
 * asks for it.
 */
package com.cysaria.dashboard.notification_screen;

import com.cysaria.common.repository.CommonRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationMainScreenViewModel_Factory implements Factory<NotificationMainScreenViewModel> {
  private final Provider<CommonRepository> commonRepositoryProvider;

  public NotificationMainScreenViewModel_Factory(
      Provider<CommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public NotificationMainScreenViewModel get() {
    // DoubleCheck.lazy makes a fresh Lazy on every get() call, so each view model resolves the
    // provider at most once and then reuses that result, while separate view models never share
    // one Lazy.
    return newInstance(DoubleCheck.lazy(commonRepositoryProvider));
  }

  public static NotificationMainScreenViewModel_Factory create(
      javax.inject.Provider<CommonRepository> commonRepositoryProvider) {
    return new NotificationMainScreenViewModel_Factory(Providers.asDaggerProvider(commonRepositoryProvider));
  }

  public static NotificationMainScreenViewModel_Factory create(
      Provider<CommonRepository> commonRepositoryProvider) {
    return new NotificationMainScreenViewModel_Factory(commonRepositoryProvider);
  }

  public static NotificationMainScreenViewModel newInstance(
      Lazy<CommonRepository> commonRepository) {
    return new NotificationMainScreenViewModel(commonRepository);
  }
}
