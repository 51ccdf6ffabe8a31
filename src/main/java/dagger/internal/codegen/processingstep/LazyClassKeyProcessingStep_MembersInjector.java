/*
 * Fills the four members of an existing LazyClassKeyProcessingStep that its constructor does not
 * take: the messager, compiler options, superficial validator and monitoring modules. The proxy
 * generator is absent here because it is passed to the constructor instead. Providers are stored
 * at creation and queried only inside injectMembers, which hands each value to the matching static
 * setter of TypeCheckingProcessingStep_MembersInjector.
 */
package dagger.internal.codegen.processingstep;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LazyClassKeyProcessingStep_MembersInjector implements MembersInjector<LazyClassKeyProcessingStep> {
  // Read only during injectMembers, not when the injector is constructed.
  private final Provider<XMessager> messagerProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<SuperficialValidator> superficialValidatorProvider;

  private final Provider<MonitoringModules> monitoringModulesProvider;

  public LazyClassKeyProcessingStep_MembersInjector(Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  // Stores dagger.internal.Provider arguments unchanged; the overload below accepts
  // javax.inject.Provider and adapts each one with Providers.asDaggerProvider first.
  public static MembersInjector<LazyClassKeyProcessingStep> create(
      Provider<XMessager> messagerProvider, Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    return new LazyClassKeyProcessingStep_MembersInjector(messagerProvider, compilerOptionsProvider, superficialValidatorProvider, monitoringModulesProvider);
  }

  public static MembersInjector<LazyClassKeyProcessingStep> create(
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    return new LazyClassKeyProcessingStep_MembersInjector(Providers.asDaggerProvider(messagerProvider), Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(superficialValidatorProvider), Providers.asDaggerProvider(monitoringModulesProvider));
  }

  @Override
  public void injectMembers(LazyClassKeyProcessingStep instance) {
    // Each call asks every provider afresh, so injecting the same instance twice overwrites the
    // four members with whatever the providers return the second time. A null provider passed in
    // at creation fails only here, with a NullPointerException.
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
  }
}
