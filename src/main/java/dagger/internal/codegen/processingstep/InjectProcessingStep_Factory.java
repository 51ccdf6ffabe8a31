/*
 * Builds InjectProcessingStep instances in two stages. First the constructor receives the
 * InjectBindingRegistry, and then four further members are set through the static setters of
 * TypeCheckingProcessingStep_MembersInjector. get() performs both stages, but newInstance performs
 * only the first. An object made by newInstance alone therefore has its messager, compiler
 * options, validator and monitoring modules unset until it is injected separately. Five providers
 * are captured at construction and read on each get().
 */
package dagger.internal.codegen.processingstep;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.InjectBindingRegistry;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

public final class InjectProcessingStep_Factory implements Factory<InjectProcessingStep> {
  /**
   * Only this provider feeds the constructor. The other four feed member setters after the object
   * exists.
   */
  private final Provider<InjectBindingRegistry> injectBindingRegistryProvider;

  private final Provider<XMessager> messagerProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<SuperficialValidator> superficialValidatorProvider;

  private final Provider<MonitoringModules> monitoringModulesProvider;

  public InjectProcessingStep_Factory(Provider<InjectBindingRegistry> injectBindingRegistryProvider,
      Provider<XMessager> messagerProvider, Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    this.injectBindingRegistryProvider = injectBindingRegistryProvider;
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  @Override
  public InjectProcessingStep get() {
    // Construction has to come first because the setters need an existing instance. Each get()
    // call makes a new InjectProcessingStep and pulls values from all five providers again.
    InjectProcessingStep instance = newInstance(injectBindingRegistryProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
    // get() returns the instance only after all four setters have run in sequence.
    return instance;
  }

  public static InjectProcessingStep_Factory create(
      javax.inject.Provider<InjectBindingRegistry> injectBindingRegistryProvider,
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    // The javax.inject providers are each wrapped with Providers.asDaggerProvider. This way both
    // create overloads end in the same constructor and the fields hold one provider type.
    return new InjectProcessingStep_Factory(Providers.asDaggerProvider(injectBindingRegistryProvider), Providers.asDaggerProvider(messagerProvider), Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(superficialValidatorProvider), Providers.asDaggerProvider(monitoringModulesProvider));
  }

  public static InjectProcessingStep_Factory create(
      Provider<InjectBindingRegistry> injectBindingRegistryProvider,
      Provider<XMessager> messagerProvider, Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    return new InjectProcessingStep_Factory(injectBindingRegistryProvider, messagerProvider, compilerOptionsProvider, superficialValidatorProvider, monitoringModulesProvider);
  }

  /**
   * Runs only the constructor stage and sets none of the four members. get() calls it as its first
   * step.
   */
  public static InjectProcessingStep newInstance(
      InjectBindingRegistry injectBindingRegistry) {
    return new InjectProcessingStep(injectBindingRegistry);
  }
}
