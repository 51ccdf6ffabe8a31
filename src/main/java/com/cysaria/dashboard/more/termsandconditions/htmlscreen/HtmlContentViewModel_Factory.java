/*
 * Creates HtmlContentViewModel for Dagger. The view model takes no dependencies, so one shared
 * factory serves every request, and each get() call still yields a new view model.
 */
package com.cysaria.dashboard.more.termsandconditions.htmlscreen;

import dagger.internal.Factory;

public final class HtmlContentViewModel_Factory implements Factory<HtmlContentViewModel> {
  @Override
  public HtmlContentViewModel get() {
    return newInstance();
  }

  public static HtmlContentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HtmlContentViewModel newInstance() {
    return new HtmlContentViewModel();
  }

  private static final class InstanceHolder {
    private static final HtmlContentViewModel_Factory INSTANCE = new HtmlContentViewModel_Factory();
  }
}
