/*
 * Supplies the GeneratedImplementation returned by
 * CurrentImplementationSubcomponent.ChildComponentImplementationFactoryModule.provideTopLevelImplementation.
 * It feeds that method a ComponentImplementation, a ComponentWrapperImplementation and
 * CompilerOptions taken from three providers. create builds the factory from either javax.inject
 * or Dagger providers. get() reads all three providers on every call before delegating, so nothing
 * is cached here. The static provideTopLevelImplementation does the same delegation for callers
 * that hold the values directly.
 */
package dagger.internal.codegen.componentgenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.internal.codegen.writing.ComponentImplementation;
import dagger.internal.codegen.writing.ComponentWrapperImplementation;
import dagger.internal.codegen.writing.GeneratedImplementation;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideTopLevelImplementationFactory implements Factory<GeneratedImplementation> {
  // The providers are stored as given and not read until get(). The constructor does no null
  // checks, so a null provider fails only when get() runs.
  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<ComponentWrapperImplementation> componentWrapperImplementationProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  public CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideTopLevelImplementationFactory(
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<ComponentWrapperImplementation> componentWrapperImplementationProvider,
      Provider<CompilerOptions> compilerOptionsProvider) {
    this.componentImplementationProvider = componentImplementationProvider;
    this.componentWrapperImplementationProvider = componentWrapperImplementationProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
  }

  @Override
  public GeneratedImplementation get() {
    // All three providers are read in argument order, even if the module method ends up using only
    // some of them. Any cost or side effect of each provider's get() is therefore paid on every
    // call.
    return provideTopLevelImplementation(componentImplementationProvider.get(), componentWrapperImplementationProvider.get(), compilerOptionsProvider.get());
  }

  public static CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideTopLevelImplementationFactory create(
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider,
      javax.inject.Provider<ComponentWrapperImplementation> componentWrapperImplementationProvider,
      javax.inject.Provider<CompilerOptions> compilerOptionsProvider) {
    // Each javax.inject.Provider is adapted to Dagger's Provider type, so both create overloads
    // produce the same kind of factory.
    return new CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideTopLevelImplementationFactory(Providers.asDaggerProvider(componentImplementationProvider), Providers.asDaggerProvider(componentWrapperImplementationProvider), Providers.asDaggerProvider(compilerOptionsProvider));
  }

  public static CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideTopLevelImplementationFactory create(
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<ComponentWrapperImplementation> componentWrapperImplementationProvider,
      Provider<CompilerOptions> compilerOptionsProvider) {
    return new CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideTopLevelImplementationFactory(componentImplementationProvider, componentWrapperImplementationProvider, compilerOptionsProvider);
  }

  public static GeneratedImplementation provideTopLevelImplementation(
      ComponentImplementation componentImplementation,
      ComponentWrapperImplementation componentWrapperImplementation,
      CompilerOptions compilerOptions) {
    // checkNotNullFromProvides turns a null return from the module method into an exception
    // instead of passing it on to whoever requested the GeneratedImplementation.
    return Preconditions.checkNotNullFromProvides(CurrentImplementationSubcomponent.ChildComponentImplementationFactoryModule.provideTopLevelImplementation(componentImplementation, componentWrapperImplementation, compilerOptions));
  }
}
