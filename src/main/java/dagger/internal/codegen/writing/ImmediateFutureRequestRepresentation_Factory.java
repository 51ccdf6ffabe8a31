/*
 * Creates ImmediateFutureRequestRepresentation instances from a request representation and a type
 * that the caller supplies, adding an XProcessingEnv taken from an injected provider. get resolves
 * the provider on every call, create builds the factory from either provider kind, and newInstance
 * casts the Object-typed representation back to RequestRepresentation.
 */
package dagger.internal.codegen.writing;

import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnv;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XType;

@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness"
})
public final class ImmediateFutureRequestRepresentation_Factory {
  private final Provider<XProcessingEnv> processingEnvProvider;

  public ImmediateFutureRequestRepresentation_Factory(Provider<XProcessingEnv> processingEnvProvider) {
    this.processingEnvProvider = processingEnvProvider;
  }

  // Only the processing environment comes from the provider, fetched anew on each call; the
  // representation and type are passed through untouched.
  public ImmediateFutureRequestRepresentation get(RequestRepresentation instanceRequestRepresentation,
      XType type) {
    return newInstance(instanceRequestRepresentation, type, processingEnvProvider.get());
  }

  public static ImmediateFutureRequestRepresentation_Factory create(
      javax.inject.Provider<XProcessingEnv> processingEnvProvider) {
    return new ImmediateFutureRequestRepresentation_Factory(Providers.asDaggerProvider(processingEnvProvider));
  }

  public static ImmediateFutureRequestRepresentation_Factory create(
      Provider<XProcessingEnv> processingEnvProvider) {
    return new ImmediateFutureRequestRepresentation_Factory(processingEnvProvider);
  }

  // An argument that is not a RequestRepresentation compiles but fails here with
  // ClassCastException.
  public static ImmediateFutureRequestRepresentation newInstance(
      Object instanceRequestRepresentation, XType type,
      XProcessingEnv processingEnv) {
    return new ImmediateFutureRequestRepresentation((RequestRepresentation) instanceRequestRepresentation, type, processingEnv);
  }
}
