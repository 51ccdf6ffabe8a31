/*
 * Fills MainActivity's navigationManager field after the activity exists. injectMembers takes one
 * NavigationManager from the stored provider and assigns it through the static
 * injectNavigationManager. That method writes the field directly, so the field must stay visible
 * to this package. Each injectMembers call asks the provider again.
 */
package com.cysaria.rtadubai;

import com.cysaria.navigation.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public MainActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new MainActivity_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(MainActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
