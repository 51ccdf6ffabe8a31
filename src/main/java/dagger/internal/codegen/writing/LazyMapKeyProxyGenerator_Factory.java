/*
 * Supplies LazyMapKeyProxyGenerator instances built from an XFiler and an XProcessingEnv, each
 * read from its own injected provider. Because this class implements Factory, get takes no
 * arguments and it can be used wherever a provider of the generator is expected.
 */
package dagger.internal.codegen.writing;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XFiler;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnv;

@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness"
})
public final class LazyMapKeyProxyGenerator_Factory implements Factory<LazyMapKeyProxyGenerator> {
  private final Provider<XFiler> filerProvider;

  private final Provider<XProcessingEnv> processingEnvProvider;

  public LazyMapKeyProxyGenerator_Factory(Provider<XFiler> filerProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    this.filerProvider = filerProvider;
    this.processingEnvProvider = processingEnvProvider;
  }

  // Each call reads both providers and constructs a new generator, so two calls give two distinct
  // generators even when the filer and environment they receive are the same objects.
  @Override
  public LazyMapKeyProxyGenerator get() {
    return newInstance(filerProvider.get(), processingEnvProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider; the overload below accepts
  // Dagger providers as they are.
  public static LazyMapKeyProxyGenerator_Factory create(
      javax.inject.Provider<XFiler> filerProvider,
      javax.inject.Provider<XProcessingEnv> processingEnvProvider) {
    return new LazyMapKeyProxyGenerator_Factory(Providers.asDaggerProvider(filerProvider), Providers.asDaggerProvider(processingEnvProvider));
  }

  public static LazyMapKeyProxyGenerator_Factory create(Provider<XFiler> filerProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    return new LazyMapKeyProxyGenerator_Factory(filerProvider, processingEnvProvider);
  }

  // No casts are needed here because both parameters are declared with their exact types.
  public static LazyMapKeyProxyGenerator newInstance(XFiler filer, XProcessingEnv processingEnv) {
    return new LazyMapKeyProxyGenerator(filer, processingEnv);
  }
}
