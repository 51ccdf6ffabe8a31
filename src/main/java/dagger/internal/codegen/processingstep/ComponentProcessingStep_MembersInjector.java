/*
 * Completes a ComponentProcessingStep that was built elsewhere by setting four of its injected
 * members. One provider per dependency is captured at construction. Each injectMembers call pulls
 * a value from every provider and hands it to the matching static setter on
 * TypeCheckingProcessingStep_MembersInjector. The two create overloads differ only in the provider
 * type they accept; javax.inject providers are adapted before they reach the constructor.
 */
package dagger.internal.codegen.processingstep;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

public final class ComponentProcessingStep_MembersInjector implements MembersInjector<ComponentProcessingStep> {
  /**
   * The providers are queried again on every injection. Whether two injected steps share a
   * messager therefore depends on how the provider was bound, not on this class.
   */
  private final Provider<XMessager> messagerProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<SuperficialValidator> superficialValidatorProvider;

  private final Provider<MonitoringModules> monitoringModulesProvider;

  public ComponentProcessingStep_MembersInjector(Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  public static MembersInjector<ComponentProcessingStep> create(
      Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    return new ComponentProcessingStep_MembersInjector(messagerProvider, compilerOptionsProvider, superficialValidatorProvider, monitoringModulesProvider);
  }

  /**
   * This overload is for javax.inject providers. Each one is wrapped with
   * Providers.asDaggerProvider so the fields keep a single provider type. Overload resolution uses
   * the static types of the arguments, so passing javax.inject providers selects this method.
   */
  public static MembersInjector<ComponentProcessingStep> create(
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    return new ComponentProcessingStep_MembersInjector(Providers.asDaggerProvider(messagerProvider), Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(superficialValidatorProvider), Providers.asDaggerProvider(monitoringModulesProvider));
  }

  @Override
  public void injectMembers(ComponentProcessingStep instance) {
    // The same static setters are used by InjectProcessingStep_MembersInjector and
    // InjectProcessingStep_Factory. As a result, the same four members are set in the same order
    // for both step types.
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
  }
}
