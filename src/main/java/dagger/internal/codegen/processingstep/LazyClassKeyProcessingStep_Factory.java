/*
 * Produces ready-to-use LazyClassKeyProcessingStep objects in two phases: the step is first
 * constructed with its LazyMapKeyProxyGenerator, then four more dependencies (messager, compiler
 * options, superficial validator, monitoring modules) are assigned through the static setters of
 * TypeCheckingProcessingStep_MembersInjector. All five dependencies are held as providers and read
 * only when get() runs, so each get() call builds and returns a new instance from whatever each
 * provider yields at that moment. The two create overloads differ only in which provider type they
 * accept.
 */
package dagger.internal.codegen.processingstep;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.internal.codegen.writing.LazyMapKeyProxyGenerator;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LazyClassKeyProcessingStep_Factory implements Factory<LazyClassKeyProcessingStep> {
  // Only this provider feeds the constructor; the other four are used to assign members after
  // construction.
  private final Provider<LazyMapKeyProxyGenerator> lazyMapKeyProxyGeneratorProvider;

  private final Provider<XMessager> messagerProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<SuperficialValidator> superficialValidatorProvider;

  private final Provider<MonitoringModules> monitoringModulesProvider;

  public LazyClassKeyProcessingStep_Factory(
      Provider<LazyMapKeyProxyGenerator> lazyMapKeyProxyGeneratorProvider,
      Provider<XMessager> messagerProvider, Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    this.lazyMapKeyProxyGeneratorProvider = lazyMapKeyProxyGeneratorProvider;
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  @Override
  public LazyClassKeyProcessingStep get() {
    // Construction has to come first because the four setters below need an existing object; until
    // they run, those members are still unset.
    LazyClassKeyProcessingStep instance = newInstance(lazyMapKeyProxyGeneratorProvider.get());
    // These assignments use the same TypeCheckingProcessingStep_MembersInjector setters as
    // LazyClassKeyProcessingStep_MembersInjector, so both paths fill identical members.
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
    return instance;
  }

  // Wraps each javax.inject.Provider with Providers.asDaggerProvider so the fields always hold
  // dagger.internal.Provider values, whichever overload is called.
  public static LazyClassKeyProcessingStep_Factory create(
      javax.inject.Provider<LazyMapKeyProxyGenerator> lazyMapKeyProxyGeneratorProvider,
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    return new LazyClassKeyProcessingStep_Factory(Providers.asDaggerProvider(lazyMapKeyProxyGeneratorProvider), Providers.asDaggerProvider(messagerProvider), Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(superficialValidatorProvider), Providers.asDaggerProvider(monitoringModulesProvider));
  }

  public static LazyClassKeyProcessingStep_Factory create(
      Provider<LazyMapKeyProxyGenerator> lazyMapKeyProxyGeneratorProvider,
      Provider<XMessager> messagerProvider, Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    return new LazyClassKeyProcessingStep_Factory(lazyMapKeyProxyGeneratorProvider, messagerProvider, compilerOptionsProvider, superficialValidatorProvider, monitoringModulesProvider);
  }

  // Runs only the constructor; a step obtained here still lacks the four members that get()
  // assigns afterward.
  public static LazyClassKeyProcessingStep newInstance(
      LazyMapKeyProxyGenerator lazyMapKeyProxyGenerator) {
    return new LazyClassKeyProcessingStep(lazyMapKeyProxyGenerator);
  }
}
