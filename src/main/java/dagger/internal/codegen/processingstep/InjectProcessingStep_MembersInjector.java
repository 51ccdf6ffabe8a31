/*
 * Sets, on an already constructed InjectProcessingStep, the same four members that
 * InjectProcessingStep_Factory sets inside get(). A step from
 * InjectProcessingStep_Factory.newInstance lacks these members, and passing it here supplies them.
 * Providers are stored at construction and read once per injectMembers call. Each value is passed
 * to a static setter of TypeCheckingProcessingStep_MembersInjector.
 */
package dagger.internal.codegen.processingstep;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

public final class InjectProcessingStep_MembersInjector implements MembersInjector<InjectProcessingStep> {
  private final Provider<XMessager> messagerProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<SuperficialValidator> superficialValidatorProvider;

  private final Provider<MonitoringModules> monitoringModulesProvider;

  public InjectProcessingStep_MembersInjector(Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    // No argument is checked here. A null provider only shows up as a NullPointerException when
    // injectMembers calls get() on it.
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  public static MembersInjector<InjectProcessingStep> create(Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    return new InjectProcessingStep_MembersInjector(messagerProvider, compilerOptionsProvider, superficialValidatorProvider, monitoringModulesProvider);
  }

  /**
   * For javax.inject providers, each one is adapted with Providers.asDaggerProvider before
   * storage, so injectMembers works on one provider type either way.
   */
  public static MembersInjector<InjectProcessingStep> create(
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    return new InjectProcessingStep_MembersInjector(Providers.asDaggerProvider(messagerProvider), Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(superficialValidatorProvider), Providers.asDaggerProvider(monitoringModulesProvider));
  }

  @Override
  public void injectMembers(InjectProcessingStep instance) {
    // Calling injectMembers twice on the same step runs all four setters again, each time with
    // values freshly pulled from the providers.
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
  }
}
