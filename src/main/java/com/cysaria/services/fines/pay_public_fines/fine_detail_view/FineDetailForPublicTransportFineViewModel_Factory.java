/*
 * Supplies FineDetailForPublicTransportFineViewModel, which has no dependencies. The factory keeps
 * no state and is shared as one instance, and each get() returns a new view model through
 * newInstance.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FineDetailForPublicTransportFineViewModel_Factory implements Factory<FineDetailForPublicTransportFineViewModel> {
  @Override
  public FineDetailForPublicTransportFineViewModel get() {
    return newInstance();
  }

  public static FineDetailForPublicTransportFineViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FineDetailForPublicTransportFineViewModel newInstance() {
    return new FineDetailForPublicTransportFineViewModel();
  }

  // INSTANCE is built once, on the first create() call, when the JVM initializes this holder.
  private static final class InstanceHolder {
    static final FineDetailForPublicTransportFineViewModel_Factory INSTANCE = new FineDetailForPublicTransportFineViewModel_Factory();
  }
}
