/*
 * Fills the inherited fields of a BindingMethodProcessingStep that already exists. It holds four
 * providers, and each injectMembers call pulls one value from each provider and passes it, with
 * the instance, to the matching static helper on TypeCheckingProcessingStep_MembersInjector. The
 * two create methods differ only in the provider type they accept, and both end in the same
 * constructor.
 */
package dagger.internal.codegen.processingstep;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

public final class BindingMethodProcessingStep_MembersInjector
    implements MembersInjector<BindingMethodProcessingStep> {
  /**
   * The providers are stored unresolved, so building this injector calls get() on none of them,
   * and values are fetched only when injectMembers runs.
   */
  private final Provider<XMessager> messagerProvider;
  private final Provider<CompilerOptions> compilerOptionsProvider;
  private final Provider<SuperficialValidator> superficialValidatorProvider;
  private final Provider<MonitoringModules> monitoringModulesProvider;

  public BindingMethodProcessingStep_MembersInjector(
      Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  public static MembersInjector<BindingMethodProcessingStep> create(
      Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    return new BindingMethodProcessingStep_MembersInjector(
        messagerProvider,
        compilerOptionsProvider,
        superficialValidatorProvider,
        monitoringModulesProvider);
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, so the
   * fields hold dagger.internal.Provider values whichever overload the caller picks.
   */
  public static MembersInjector<BindingMethodProcessingStep> create(
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    return new BindingMethodProcessingStep_MembersInjector(
        Providers.asDaggerProvider(messagerProvider),
        Providers.asDaggerProvider(compilerOptionsProvider),
        Providers.asDaggerProvider(superficialValidatorProvider),
        Providers.asDaggerProvider(monitoringModulesProvider));
  }

  @Override
  public void injectMembers(BindingMethodProcessingStep instance) {
    // Every provider's get() is called again for each instance injected. The order is messager,
    // compiler options, superficial validator, then monitoring modules, and an exception from any
    // get() leaves the later helpers uncalled.
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(
        instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(
        instance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(
        instance, monitoringModulesProvider.get());
  }
}
