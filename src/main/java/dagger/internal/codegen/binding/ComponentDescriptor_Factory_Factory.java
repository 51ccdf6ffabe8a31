/*
 * Holds six providers for the collaborators of ComponentDescriptor.Factory and builds a new one on
 * each get() call. The constructor only stores the providers and calls none of them. Each
 * collaborator is therefore resolved at get() time, in the order the arguments are listed. The two
 * static create methods differ only in their provider type: one adapts javax.inject providers with
 * Providers.asDaggerProvider, the other passes providers through unchanged. newInstance bypasses
 * providers entirely for callers that already hold the objects.
 */
package dagger.internal.codegen.binding;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.base.DaggerSuperficialValidation;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnv;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ComponentDescriptor_Factory_Factory implements Factory<ComponentDescriptor.Factory> {
  // Each field is read only inside get(); none of them is resolved when the object is constructed.
  private final Provider<XProcessingEnv> processingEnvProvider;

  private final Provider<BindingFactory> bindingFactoryProvider;

  private final Provider<DependencyRequestFactory> dependencyRequestFactoryProvider;

  private final Provider<ModuleDescriptor.Factory> moduleDescriptorFactoryProvider;

  private final Provider<InjectionAnnotations> injectionAnnotationsProvider;

  private final Provider<DaggerSuperficialValidation> superficialValidationProvider;

  public ComponentDescriptor_Factory_Factory(Provider<XProcessingEnv> processingEnvProvider,
      Provider<BindingFactory> bindingFactoryProvider,
      Provider<DependencyRequestFactory> dependencyRequestFactoryProvider,
      Provider<ModuleDescriptor.Factory> moduleDescriptorFactoryProvider,
      Provider<InjectionAnnotations> injectionAnnotationsProvider,
      Provider<DaggerSuperficialValidation> superficialValidationProvider) {
    this.processingEnvProvider = processingEnvProvider;
    this.bindingFactoryProvider = bindingFactoryProvider;
    this.dependencyRequestFactoryProvider = dependencyRequestFactoryProvider;
    this.moduleDescriptorFactoryProvider = moduleDescriptorFactoryProvider;
    this.injectionAnnotationsProvider = injectionAnnotationsProvider;
    this.superficialValidationProvider = superficialValidationProvider;
  }

  @Override
  public ComponentDescriptor.Factory get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // the processing environment through superficial validation. A new ComponentDescriptor.Factory
    // is returned on every call, even when each provider returns the same object.
    return newInstance(processingEnvProvider.get(), bindingFactoryProvider.get(), dependencyRequestFactoryProvider.get(), moduleDescriptorFactoryProvider.get(), injectionAnnotationsProvider.get(), superficialValidationProvider.get());
  }

  // Adapts each javax.inject.Provider to the dagger.internal.Provider type the constructor
  // requires. After adaptation it behaves like the other create overload.
  public static ComponentDescriptor_Factory_Factory create(
      javax.inject.Provider<XProcessingEnv> processingEnvProvider,
      javax.inject.Provider<BindingFactory> bindingFactoryProvider,
      javax.inject.Provider<DependencyRequestFactory> dependencyRequestFactoryProvider,
      javax.inject.Provider<ModuleDescriptor.Factory> moduleDescriptorFactoryProvider,
      javax.inject.Provider<InjectionAnnotations> injectionAnnotationsProvider,
      javax.inject.Provider<DaggerSuperficialValidation> superficialValidationProvider) {
    return new ComponentDescriptor_Factory_Factory(Providers.asDaggerProvider(processingEnvProvider), Providers.asDaggerProvider(bindingFactoryProvider), Providers.asDaggerProvider(dependencyRequestFactoryProvider), Providers.asDaggerProvider(moduleDescriptorFactoryProvider), Providers.asDaggerProvider(injectionAnnotationsProvider), Providers.asDaggerProvider(superficialValidationProvider));
  }

  // Overload for callers that already hold dagger.internal providers; they are stored as given,
  // with no wrapping.
  public static ComponentDescriptor_Factory_Factory create(
      Provider<XProcessingEnv> processingEnvProvider,
      Provider<BindingFactory> bindingFactoryProvider,
      Provider<DependencyRequestFactory> dependencyRequestFactoryProvider,
      Provider<ModuleDescriptor.Factory> moduleDescriptorFactoryProvider,
      Provider<InjectionAnnotations> injectionAnnotationsProvider,
      Provider<DaggerSuperficialValidation> superficialValidationProvider) {
    return new ComponentDescriptor_Factory_Factory(processingEnvProvider, bindingFactoryProvider, dependencyRequestFactoryProvider, moduleDescriptorFactoryProvider, injectionAnnotationsProvider, superficialValidationProvider);
  }

  // Builds the factory directly from resolved objects in the same parameter order that get() uses.
  // Any caller holding the six collaborators can use it without providers.
  public static ComponentDescriptor.Factory newInstance(XProcessingEnv processingEnv,
      BindingFactory bindingFactory, DependencyRequestFactory dependencyRequestFactory,
      ModuleDescriptor.Factory moduleDescriptorFactory, InjectionAnnotations injectionAnnotations,
      DaggerSuperficialValidation superficialValidation) {
    return new ComponentDescriptor.Factory(processingEnv, bindingFactory, dependencyRequestFactory, moduleDescriptorFactory, injectionAnnotations, superficialValidation);
  }
}
