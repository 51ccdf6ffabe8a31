/*
 * Supplies BookDrivingTestIdentityVerificationViewModel through Dagger's Factory contract. The
 * view model takes no dependencies, so create() returns one shared factory from a holder class.
 * get() still builds a new view model on every call.
 */
package com.cysaria.vldl.drivingTestScheduling.guest;

import dagger.internal.Factory;

public final class BookDrivingTestIdentityVerificationViewModel_Factory implements Factory<BookDrivingTestIdentityVerificationViewModel> {
  @Override
  public BookDrivingTestIdentityVerificationViewModel get() {
    return newInstance();
  }

  public static BookDrivingTestIdentityVerificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookDrivingTestIdentityVerificationViewModel newInstance() {
    return new BookDrivingTestIdentityVerificationViewModel();
  }

  private static final class InstanceHolder {
    private static final BookDrivingTestIdentityVerificationViewModel_Factory INSTANCE = new BookDrivingTestIdentityVerificationViewModel_Factory();
  }
}
