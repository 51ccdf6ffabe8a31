/*
 * Builds a ProvisionBindingRepresentation for each ContributionBinding passed in, taking the other
 * four constructor arguments from stored providers. A factory comes from one of the two create
 * overloads or the constructor. Each get call asks every provider for a value and forwards those
 * values, with the binding, to newInstance, which runs the constructor.
 */
package dagger.internal.codegen.writing;

import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.ContributionBinding;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvisionBindingRepresentation_Factory {
  // Providers are kept rather than their values, so every get call fetches again; whether the same
  // instance comes back depends on the provider supplied.
  private final Provider<DirectInstanceBindingRepresentation.Factory> directInstanceBindingRepresentationFactoryProvider;

  private final Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider;

  private final Provider<BindingGraph> graphProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  // Stores the providers without invoking or null-checking them, so a null provider fails only
  // later, when get dereferences it.
  public ProvisionBindingRepresentation_Factory(
      Provider<DirectInstanceBindingRepresentation.Factory> directInstanceBindingRepresentationFactoryProvider,
      Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider,
      Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider) {
    this.directInstanceBindingRepresentationFactoryProvider = directInstanceBindingRepresentationFactoryProvider;
    this.frameworkInstanceBindingRepresentationFactoryProvider = frameworkInstanceBindingRepresentationFactoryProvider;
    this.graphProvider = graphProvider;
    this.componentImplementationProvider = componentImplementationProvider;
  }

  // Calls the providers in argument order (direct-instance factory, framework-instance factory,
  // graph, component implementation). If one throws, the later ones are skipped and nothing is
  // constructed.
  public ProvisionBindingRepresentation get(ContributionBinding binding) {
    return newInstance(binding, directInstanceBindingRepresentationFactoryProvider.get(), frameworkInstanceBindingRepresentationFactoryProvider.get(), graphProvider.get(), componentImplementationProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider so the fields always hold
  // dagger providers.
  public static ProvisionBindingRepresentation_Factory create(
      javax.inject.Provider<DirectInstanceBindingRepresentation.Factory> directInstanceBindingRepresentationFactoryProvider,
      javax.inject.Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider,
      javax.inject.Provider<BindingGraph> graphProvider,
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider) {
    return new ProvisionBindingRepresentation_Factory(Providers.asDaggerProvider(directInstanceBindingRepresentationFactoryProvider), Providers.asDaggerProvider(frameworkInstanceBindingRepresentationFactoryProvider), Providers.asDaggerProvider(graphProvider), Providers.asDaggerProvider(componentImplementationProvider));
  }

  // Dagger providers already match the field type and are passed through unwrapped.
  public static ProvisionBindingRepresentation_Factory create(
      Provider<DirectInstanceBindingRepresentation.Factory> directInstanceBindingRepresentationFactoryProvider,
      Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider,
      Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider) {
    return new ProvisionBindingRepresentation_Factory(directInstanceBindingRepresentationFactoryProvider, frameworkInstanceBindingRepresentationFactoryProvider, graphProvider, componentImplementationProvider);
  }

  // The two representation factories arrive as Object and are cast here, so a wrong type throws
  // ClassCastException at this point. Callers may also use this method directly with plain values.
  public static ProvisionBindingRepresentation newInstance(ContributionBinding binding,
      Object directInstanceBindingRepresentationFactory,
      Object frameworkInstanceBindingRepresentationFactory,
      BindingGraph graph, ComponentImplementation componentImplementation) {
    return new ProvisionBindingRepresentation(binding, (DirectInstanceBindingRepresentation.Factory) directInstanceBindingRepresentationFactory, (FrameworkInstanceBindingRepresentation.Factory) frameworkInstanceBindingRepresentationFactory, graph, componentImplementation);
  }
}
