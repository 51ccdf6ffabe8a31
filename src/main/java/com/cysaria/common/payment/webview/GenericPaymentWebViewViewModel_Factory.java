/*
 * Supplies new GenericPaymentWebViewViewModel objects for dependency injection through a single
 * shared, stateless factory.
 */
package com.cysaria.common.payment.webview;

import dagger.internal.Factory;

public final class GenericPaymentWebViewViewModel_Factory implements Factory<GenericPaymentWebViewViewModel> {
  @Override
  public GenericPaymentWebViewViewModel get() {
    return newInstance();
  }

  public static GenericPaymentWebViewViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenericPaymentWebViewViewModel newInstance() {
    return new GenericPaymentWebViewViewModel();
  }

  /**
   * The holder class delays building the shared factory until create first touches it, relying on
   * the JVM's lazy, thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final GenericPaymentWebViewViewModel_Factory INSTANCE = new GenericPaymentWebViewViewModel_Factory();
  }
}
