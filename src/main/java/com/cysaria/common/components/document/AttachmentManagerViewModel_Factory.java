/*
 * Dagger factory for AttachmentManagerViewModel, which takes no dependencies, so each get() call
 * simply builds a new instance through newInstance.
 */
package com.cysaria.common.components.document;

import dagger.internal.Factory;

public final class AttachmentManagerViewModel_Factory implements Factory<AttachmentManagerViewModel> {
  @Override
  public AttachmentManagerViewModel get() {
    return newInstance();
  }

  public static AttachmentManagerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttachmentManagerViewModel newInstance() {
    return new AttachmentManagerViewModel();
  }

  /**
   * Holder class that defers creating the single shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final AttachmentManagerViewModel_Factory INSTANCE = new AttachmentManagerViewModel_Factory();
  }
}
