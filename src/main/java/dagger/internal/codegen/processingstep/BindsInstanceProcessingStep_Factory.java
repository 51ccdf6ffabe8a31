/*
 * Builds BindsInstanceProcessingStep objects in two stages. get() first creates the step through
 * newInstance from a method validator, a parameter validator and a messager, then sets four
 * inherited members through the static helpers on TypeCheckingProcessingStep_MembersInjector.
 * Seven providers feed these two stages, two of them for XMessager: one reaches the constructor
 * and the other the member injection, so the two may yield different objects. Both create
 * overloads end in the same constructor.
 */
package dagger.internal.codegen.processingstep;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.internal.codegen.validation.BindsInstanceMethodValidator;
import dagger.internal.codegen.validation.BindsInstanceParameterValidator;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;

public final class BindsInstanceProcessingStep_Factory implements Factory<BindsInstanceProcessingStep> {
  private final Provider<BindsInstanceMethodValidator> methodValidatorProvider;

  private final Provider<BindsInstanceParameterValidator> parameterValidatorProvider;

  private final Provider<XMessager> messagerProvider;

  /**
   * Supplies the messager for the inherited member. It is kept apart from messagerProvider because
   * the constructor and the member injection each take their own XMessager value.
   */
  private final Provider<XMessager> messagerMembersProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<SuperficialValidator> superficialValidatorProvider;

  private final Provider<MonitoringModules> monitoringModulesProvider;

  public BindsInstanceProcessingStep_Factory(
      Provider<BindsInstanceMethodValidator> methodValidatorProvider,
      Provider<BindsInstanceParameterValidator> parameterValidatorProvider,
      Provider<XMessager> messagerProvider, Provider<XMessager> messagerMembersProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    // Only references are stored here, so no dependency is resolved until get() is called.
    this.methodValidatorProvider = methodValidatorProvider;
    this.parameterValidatorProvider = parameterValidatorProvider;
    this.messagerProvider = messagerProvider;
    this.messagerMembersProvider = messagerMembersProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
    this.monitoringModulesProvider = monitoringModulesProvider;
  }

  @Override
  public BindsInstanceProcessingStep get() {
    // Construction has to come first because the member helpers need an existing instance. Each
    // get() call builds a new step and calls get() on all seven providers in field order, so a
    // provider that fails stops the step from being returned.
    BindsInstanceProcessingStep newInstance = newInstance(methodValidatorProvider.get(), parameterValidatorProvider.get(), messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMessager(newInstance, messagerMembersProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(newInstance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(newInstance, superficialValidatorProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(newInstance, monitoringModulesProvider.get());
    return newInstance;
  }

  /**
   * Wraps every javax.inject provider with Providers.asDaggerProvider before calling the
   * constructor, so the stored fields share one provider type whichever overload is used.
   */
  public static BindsInstanceProcessingStep_Factory create(
      javax.inject.Provider<BindsInstanceMethodValidator> methodValidatorProvider,
      javax.inject.Provider<BindsInstanceParameterValidator> parameterValidatorProvider,
      javax.inject.Provider<XMessager> messagerProvider,
      javax.inject.Provider<XMessager> messagerMembersProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider,
      javax.inject.Provider<SuperficialValidator> superficialValidatorProvider,
      javax.inject.Provider<MonitoringModules> monitoringModulesProvider) {
    return new BindsInstanceProcessingStep_Factory(Providers.asDaggerProvider(methodValidatorProvider), Providers.asDaggerProvider(parameterValidatorProvider), Providers.asDaggerProvider(messagerProvider), Providers.asDaggerProvider(messagerMembersProvider), Providers.asDaggerProvider(compilerOptionsProvider), Providers.asDaggerProvider(superficialValidatorProvider), Providers.asDaggerProvider(monitoringModulesProvider));
  }

  public static BindsInstanceProcessingStep_Factory create(
      Provider<BindsInstanceMethodValidator> methodValidatorProvider,
      Provider<BindsInstanceParameterValidator> parameterValidatorProvider,
      Provider<XMessager> messagerProvider, Provider<XMessager> messagerMembersProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider,
      Provider<MonitoringModules> monitoringModulesProvider) {
    // Passes the providers through unchanged, in the same order the constructor declares them.
    return new BindsInstanceProcessingStep_Factory(methodValidatorProvider, parameterValidatorProvider, messagerProvider, messagerMembersProvider, compilerOptionsProvider, superficialValidatorProvider, monitoringModulesProvider);
  }

  /**
   * Runs only the constructor with the three given values and skips the member injection that
   * get() adds afterwards, so a caller using this directly must set the inherited members itself.
   */
  public static BindsInstanceProcessingStep newInstance(
      BindsInstanceMethodValidator methodValidator,
      BindsInstanceParameterValidator parameterValidator, XMessager messager) {
    return new BindsInstanceProcessingStep(methodValidator, parameterValidator, messager);
  }
}
