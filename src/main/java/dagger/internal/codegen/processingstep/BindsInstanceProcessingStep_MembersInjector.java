/*
 * Sets the inherited members of an existing BindsInstanceProcessingStep from four providers.
 * injectMembers fetches a value from each provider and hands it, with the target, to the matching
 * static helper on TypeCheckingProcessingStep_MembersInjector. Unlike the factory for the same
 * step, it never builds the instance, so the constructor's own arguments play no part here.
 */
package dagger.internal.codegen.processingstep;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

public final class BindsInstanceProcessingStep_MembersInjector
    implements MembersInjector<BindsInstanceProcessingStep> {
  /**
   * Nothing is fetched when these fields are set; each provider is consulted only during
   * injectMembers.
   */
  private final Provider<XMessager> messagerProvider;
  private final Provider<CompilerOptions> compilerOptionsProvider;
  private final Provider<SuperficialValidator> superficialValidatorProvider;
  private final Provider<MonitoringModules> monitoringModulesProvider;

  public BindsInstanceProcessingStep_MembersInjector(
      Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  public static MembersInjector<BindsInstanceProcessingStep> create(
      Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    return new BindsInstanceProcessingStep_MembersInjector(
        messagerProvider,
        compilerOptionsProvider,
        superficialValidatorProvider,
        monitoringModulesProvider);
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider, so injectMembers sees the
   * same field types as with the other create overload.
   */
  public static MembersInjector<BindsInstanceProcessingStep> create(
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    return new BindsInstanceProcessingStep_MembersInjector(
        Providers.asDaggerProvider(messagerProvider),
        Providers.asDaggerProvider(compilerOptionsProvider),
        Providers.asDaggerProvider(superficialValidatorProvider),
        Providers.asDaggerProvider(monitoringModulesProvider));
  }

  @Override
  public void injectMembers(BindsInstanceProcessingStep instance) {
    // Fresh get() calls are made for every injected instance, in the order messager, compiler
    // options, superficial validator, monitoring modules. If one get() throws, the helpers after
    // it are not reached and the target is left partly set.
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(
        instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(
        instance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(
        instance, monitoringModulesProvider.get());
  }
}
