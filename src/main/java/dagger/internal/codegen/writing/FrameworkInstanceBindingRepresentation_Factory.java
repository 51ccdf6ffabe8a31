/*
 * Builds FrameworkInstanceBindingRepresentation objects for a ContributionBinding that the caller
 * supplies, adding a binding graph, a component implementation and six helper factories that come
 * from injected providers. The static create overloads build this factory from either javax.inject
 * or Dagger providers. get(binding) resolves every provider again on each call. newInstance does
 * the actual construction, with casts that restore the helper factory types. The binding is the
 * only input that changes per call; everything else comes from the providers held in the final
 * fields.
 */
package dagger.internal.codegen.writing;

import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.ContributionBinding;

/**
 * Warnings about casts, deprecation and nullness are suppressed for the whole class, which covers
 * the casts in newInstance and the mix of javax.inject and Dagger Provider types.
 */
@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness"
})
public final class FrameworkInstanceBindingRepresentation_Factory {
  // Each of these eight fields is set once in the constructor and read only in get; nothing here
  // caches a provided value, so whether instances are shared between calls depends entirely on
  // each provider.
  private final Provider<BindingGraph> graphProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<DelegateRequestRepresentation.Factory> delegateRequestRepresentationFactoryProvider;

  private final Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider;

  private final Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider;

  private final Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider;

  private final Provider<ProviderInstanceRequestRepresentation.Factory> providerInstanceRequestRepresentationFactoryProvider;

  private final Provider<ProducerFromProviderCreationExpression.Factory> producerFromProviderCreationExpressionFactoryProvider;

  // Arguments are stored as given, with no null check, so a null provider only shows up as a
  // NullPointerException once get calls it. The parameter order here matches create and
  // newInstance, so reordering one means changing all three.
  public FrameworkInstanceBindingRepresentation_Factory(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<DelegateRequestRepresentation.Factory> delegateRequestRepresentationFactoryProvider,
      Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider,
      Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider,
      Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider,
      Provider<ProviderInstanceRequestRepresentation.Factory> providerInstanceRequestRepresentationFactoryProvider,
      Provider<ProducerFromProviderCreationExpression.Factory> producerFromProviderCreationExpressionFactoryProvider) {
    this.graphProvider = graphProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.delegateRequestRepresentationFactoryProvider = delegateRequestRepresentationFactoryProvider;
    this.derivedFromFrameworkInstanceRequestRepresentationFactoryProvider = derivedFromFrameworkInstanceRequestRepresentationFactoryProvider;
    this.immediateFutureRequestRepresentationFactoryProvider = immediateFutureRequestRepresentationFactoryProvider;
    this.producerNodeInstanceRequestRepresentationFactoryProvider = producerNodeInstanceRequestRepresentationFactoryProvider;
    this.providerInstanceRequestRepresentationFactoryProvider = providerInstanceRequestRepresentationFactoryProvider;
    this.producerFromProviderCreationExpressionFactoryProvider = producerFromProviderCreationExpressionFactoryProvider;
  }

  // The binding varies per call, while the other eight arguments are fetched by calling get() on
  // every provider each time, in field order. For example, two calls with different bindings yield
  // two distinct representations that may or may not share one graph object, depending on the
  // graph provider.
  public FrameworkInstanceBindingRepresentation get(ContributionBinding binding) {
    return newInstance(binding, graphProvider.get(), componentImplementationProvider.get(), delegateRequestRepresentationFactoryProvider.get(), derivedFromFrameworkInstanceRequestRepresentationFactoryProvider.get(), immediateFutureRequestRepresentationFactoryProvider.get(), producerNodeInstanceRequestRepresentationFactoryProvider.get(), providerInstanceRequestRepresentationFactoryProvider.get(), producerFromProviderCreationExpressionFactoryProvider.get());
  }

  // Takes javax.inject providers and adapts each one with Providers.asDaggerProvider before
  // calling the constructor, so callers holding either provider kind can build this factory.
  public static FrameworkInstanceBindingRepresentation_Factory create(
      javax.inject.Provider<BindingGraph> graphProvider,
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider,
      javax.inject.Provider<DelegateRequestRepresentation.Factory> delegateRequestRepresentationFactoryProvider,
      javax.inject.Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider,
      javax.inject.Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider,
      javax.inject.Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider,
      javax.inject.Provider<ProviderInstanceRequestRepresentation.Factory> providerInstanceRequestRepresentationFactoryProvider,
      javax.inject.Provider<ProducerFromProviderCreationExpression.Factory> producerFromProviderCreationExpressionFactoryProvider) {
    return new FrameworkInstanceBindingRepresentation_Factory(Providers.asDaggerProvider(graphProvider), Providers.asDaggerProvider(componentImplementationProvider), Providers.asDaggerProvider(delegateRequestRepresentationFactoryProvider), Providers.asDaggerProvider(derivedFromFrameworkInstanceRequestRepresentationFactoryProvider), Providers.asDaggerProvider(immediateFutureRequestRepresentationFactoryProvider), Providers.asDaggerProvider(producerNodeInstanceRequestRepresentationFactoryProvider), Providers.asDaggerProvider(providerInstanceRequestRepresentationFactoryProvider), Providers.asDaggerProvider(producerFromProviderCreationExpressionFactoryProvider));
  }

  // Providers that are already Dagger providers are passed straight to the constructor without
  // wrapping.
  public static FrameworkInstanceBindingRepresentation_Factory create(
      Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<DelegateRequestRepresentation.Factory> delegateRequestRepresentationFactoryProvider,
      Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider,
      Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider,
      Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider,
      Provider<ProviderInstanceRequestRepresentation.Factory> providerInstanceRequestRepresentationFactoryProvider,
      Provider<ProducerFromProviderCreationExpression.Factory> producerFromProviderCreationExpressionFactoryProvider) {
    return new FrameworkInstanceBindingRepresentation_Factory(graphProvider, componentImplementationProvider, delegateRequestRepresentationFactoryProvider, derivedFromFrameworkInstanceRequestRepresentationFactoryProvider, immediateFutureRequestRepresentationFactoryProvider, producerNodeInstanceRequestRepresentationFactoryProvider, providerInstanceRequestRepresentationFactoryProvider, producerFromProviderCreationExpressionFactoryProvider);
  }

  // The six helper factories arrive typed as Object and are cast to their Factory types here. An
  // object of the wrong type still compiles but throws ClassCastException at this point, while
  // null passes the casts unchanged.
  public static FrameworkInstanceBindingRepresentation newInstance(ContributionBinding binding,
      BindingGraph graph, ComponentImplementation componentImplementation,
      Object delegateRequestRepresentationFactory,
      Object derivedFromFrameworkInstanceRequestRepresentationFactory,
      Object immediateFutureRequestRepresentationFactory,
      Object producerNodeInstanceRequestRepresentationFactory,
      Object providerInstanceRequestRepresentationFactory,
      Object producerFromProviderCreationExpressionFactory) {
    return new FrameworkInstanceBindingRepresentation(binding, graph, componentImplementation, (DelegateRequestRepresentation.Factory) delegateRequestRepresentationFactory, (DerivedFromFrameworkInstanceRequestRepresentation.Factory) derivedFromFrameworkInstanceRequestRepresentationFactory, (ImmediateFutureRequestRepresentation.Factory) immediateFutureRequestRepresentationFactory, (ProducerNodeInstanceRequestRepresentation.Factory) producerNodeInstanceRequestRepresentationFactory, (ProviderInstanceRequestRepresentation.Factory) providerInstanceRequestRepresentationFactory, (ProducerFromProviderCreationExpression.Factory) producerFromProviderCreationExpressionFactory);
  }
}
