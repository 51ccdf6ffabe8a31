/*
 * Sets the inherited members of an existing ComponentHjarProcessingStep from four stored
 * providers. Each injectMembers call draws one value per provider and passes it, with the target,
 * to the matching static helper on TypeCheckingProcessingStep_MembersInjector. Both create
 * overloads construct the same injector and differ only in whether the providers must first be
 * wrapped.
 */
package dagger.internal.codegen.processingstep;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

public final class ComponentHjarProcessingStep_MembersInjector
    implements MembersInjector<ComponentHjarProcessingStep> {
  /**
   * Holding providers rather than values defers every lookup until injectMembers is called, so
   * constructing the injector resolves nothing.
   */
  private final Provider<XMessager> messagerProvider;
  private final Provider<CompilerOptions> compilerOptionsProvider;
  private final Provider<SuperficialValidator> superficialValidatorProvider;
  private final Provider<MonitoringModules> monitoringModulesProvider;

  public ComponentHjarProcessingStep_MembersInjector(
      Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  public static MembersInjector<ComponentHjarProcessingStep> create(
      Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    return new ComponentHjarProcessingStep_MembersInjector(
        messagerProvider,
        compilerOptionsProvider,
        superficialValidatorProvider,
        monitoringModulesProvider);
  }

  /**
   * Each javax.inject provider goes through Providers.asDaggerProvider first, so the constructor
   * receives dagger.internal.Provider values in either case.
   */
  public static MembersInjector<ComponentHjarProcessingStep> create(
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    return new ComponentHjarProcessingStep_MembersInjector(
        Providers.asDaggerProvider(messagerProvider),
        Providers.asDaggerProvider(compilerOptionsProvider),
        Providers.asDaggerProvider(superficialValidatorProvider),
        Providers.asDaggerProvider(monitoringModulesProvider));
  }

  @Override
  public void injectMembers(ComponentHjarProcessingStep instance) {
    // All four get() calls repeat on every injection, running messager, compiler options,
    // superficial validator, then monitoring modules. An exception from one of them skips the
    // remaining helpers and leaves the target only partly filled.
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(
        instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(
        instance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(
        instance, monitoringModulesProvider.get());
  }
}
