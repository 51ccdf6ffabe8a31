/*
 * Creates a SwitchingProviderInstanceSupplier for each ContributionBinding passed to get,
 * combining it with a BindingGraph, a ComponentImplementation and an
 * UnscopedDirectInstanceRequestRepresentationFactory, each read from its own stored provider. A
 * create overload builds the factory from three providers, converting javax.inject providers
 * first; get then resolves all three dependencies and hands them with the binding to newInstance,
 * which runs the constructor.
 */
package dagger.internal.codegen.writing;

import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.ContributionBinding;

public final class SwitchingProviderInstanceSupplier_Factory {
  private final Provider<BindingGraph> graphProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<UnscopedDirectInstanceRequestRepresentationFactory> unscopedDirectInstanceRequestRepresentationFactoryProvider;

  public SwitchingProviderInstanceSupplier_Factory(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<UnscopedDirectInstanceRequestRepresentationFactory> unscopedDirectInstanceRequestRepresentationFactoryProvider) {
    this.graphProvider = graphProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.unscopedDirectInstanceRequestRepresentationFactoryProvider = unscopedDirectInstanceRequestRepresentationFactoryProvider;
  }

  public SwitchingProviderInstanceSupplier get(ContributionBinding binding) {
    // The three providers are queried in argument order, graph first, on every call; nothing is
    // cached between calls.
    return newInstance(binding, graphProvider.get(), componentImplementationProvider.get(), unscopedDirectInstanceRequestRepresentationFactoryProvider.get());
  }

  public static SwitchingProviderInstanceSupplier_Factory create(
      javax.inject.Provider<BindingGraph> graphProvider,
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider,
      javax.inject.Provider<UnscopedDirectInstanceRequestRepresentationFactory> unscopedDirectInstanceRequestRepresentationFactoryProvider) {
    // Each javax.inject.Provider is wrapped separately by Providers.asDaggerProvider before the
    // factory stores it.
    return new SwitchingProviderInstanceSupplier_Factory(Providers.asDaggerProvider(graphProvider), Providers.asDaggerProvider(componentImplementationProvider), Providers.asDaggerProvider(unscopedDirectInstanceRequestRepresentationFactoryProvider));
  }

  public static SwitchingProviderInstanceSupplier_Factory create(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<UnscopedDirectInstanceRequestRepresentationFactory> unscopedDirectInstanceRequestRepresentationFactoryProvider) {
    return new SwitchingProviderInstanceSupplier_Factory(graphProvider, componentImplementationProvider, unscopedDirectInstanceRequestRepresentationFactoryProvider);
  }

  /**
   * The last parameter is Object and is cast to
   * UnscopedDirectInstanceRequestRepresentationFactory, so a value of another type throws
   * ClassCastException; the other arguments pass through unchanged.
   */
  public static SwitchingProviderInstanceSupplier newInstance(ContributionBinding binding, BindingGraph graph,
      ComponentImplementation componentImplementation,
      Object unscopedDirectInstanceRequestRepresentationFactory) {
    return new SwitchingProviderInstanceSupplier(binding, graph, componentImplementation, (UnscopedDirectInstanceRequestRepresentationFactory) unscopedDirectInstanceRequestRepresentationFactory);
  }
}
