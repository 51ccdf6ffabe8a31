/*
 * Supplies DrivingTestAppointmentCommonHelper objects by reading a VLDLCommonRepository from the
 * stored provider on every get and passing it to newInstance, which calls the helper's
 * one-argument constructor.
 */
package com.cysaria.common.vldl;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingTestAppointmentCommonHelper_Factory implements Factory<DrivingTestAppointmentCommonHelper> {
  private final Provider<VLDLCommonRepository> repositoryProvider;

  public DrivingTestAppointmentCommonHelper_Factory(
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrivingTestAppointmentCommonHelper get() {
    // Nothing is remembered between calls, so each call builds a new helper; a single shared
    // helper would have to come from how the graph scopes this binding.
    return newInstance(repositoryProvider.get());
  }

  public static DrivingTestAppointmentCommonHelper_Factory create(
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new DrivingTestAppointmentCommonHelper_Factory(repositoryProvider);
  }

  public static DrivingTestAppointmentCommonHelper newInstance(VLDLCommonRepository repository) {
    return new DrivingTestAppointmentCommonHelper(repository);
  }
}
