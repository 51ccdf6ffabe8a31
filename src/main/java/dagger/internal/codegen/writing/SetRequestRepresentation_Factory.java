/*
 * Builds a SetRequestRepresentation for each MultiboundSetBinding passed in, supplying the graph,
 * component implementation, component request representations and processing environment from
 * stored providers. get pulls one value from each provider per call and forwards them, with the
 * binding, to newInstance, which calls the constructor.
 */
package dagger.internal.codegen.writing;

import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.MultiboundSetBinding;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnv;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SetRequestRepresentation_Factory {
  // Kept as providers, so values are looked up on every get call rather than once at construction.
  private final Provider<BindingGraph> graphProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider;

  private final Provider<XProcessingEnv> processingEnvProvider;

  // Stores the providers unchecked; a null one fails only when get calls it.
  public SetRequestRepresentation_Factory(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    this.graphProvider = graphProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.componentRequestRepresentationsProvider = componentRequestRepresentationsProvider;
    this.processingEnvProvider = processingEnvProvider;
  }

  // Provider calls run in argument order: graph, component implementation, request
  // representations, processing environment. If one throws, the later ones are not called and
  // nothing is constructed.
  public SetRequestRepresentation get(MultiboundSetBinding binding) {
    return newInstance(binding, graphProvider.get(), componentImplementationProvider.get(), componentRequestRepresentationsProvider.get(), processingEnvProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider so the fields hold dagger
  // providers.
  public static SetRequestRepresentation_Factory create(
      javax.inject.Provider<BindingGraph> graphProvider,
      javax.inject.Provider<ComponentImplementation> componentImplementationProvider,
      javax.inject.Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider,
      javax.inject.Provider<XProcessingEnv> processingEnvProvider) {
    return new SetRequestRepresentation_Factory(Providers.asDaggerProvider(graphProvider), Providers.asDaggerProvider(componentImplementationProvider), Providers.asDaggerProvider(componentRequestRepresentationsProvider), Providers.asDaggerProvider(processingEnvProvider));
  }

  // Dagger providers are passed through unwrapped.
  public static SetRequestRepresentation_Factory create(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    return new SetRequestRepresentation_Factory(graphProvider, componentImplementationProvider, componentRequestRepresentationsProvider, processingEnvProvider);
  }

  // Every argument is typed, so unlike the provision factory's newInstance no cast can fail here.
  // Callers may use it directly with plain values.
  public static SetRequestRepresentation newInstance(MultiboundSetBinding binding,
      BindingGraph graph, ComponentImplementation componentImplementation,
      ComponentRequestRepresentations componentRequestRepresentations,
      XProcessingEnv processingEnv) {
    return new SetRequestRepresentation(binding, graph, componentImplementation, componentRequestRepresentations, processingEnv);
  }
}
