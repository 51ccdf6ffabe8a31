/*
 * Creates a StaticFactoryInstanceSupplier for each ContributionBinding, pairing the binding given
 * to get with a FrameworkInstanceBindingRepresentation.Factory read from the stored provider at
 * that moment; newInstance does the construction and can be called directly.
 */
package dagger.internal.codegen.writing;

import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.ContributionBinding;

public final class StaticFactoryInstanceSupplier_Factory {
  /**
   * Read anew on each get call, not cached.
   */
  private final Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider;

  public StaticFactoryInstanceSupplier_Factory(Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider) {
    this.frameworkInstanceBindingRepresentationFactoryProvider = frameworkInstanceBindingRepresentationFactoryProvider;
  }

  public StaticFactoryInstanceSupplier get(ContributionBinding binding) {
    return newInstance(binding, frameworkInstanceBindingRepresentationFactoryProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider via Providers.asDaggerProvider so both overloads store the same
   * Provider type.
   */
  public static StaticFactoryInstanceSupplier_Factory create(javax.inject.Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider) {
    return new StaticFactoryInstanceSupplier_Factory(Providers.asDaggerProvider(frameworkInstanceBindingRepresentationFactoryProvider));
  }

  public static StaticFactoryInstanceSupplier_Factory create(Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider) {
    return new StaticFactoryInstanceSupplier_Factory(frameworkInstanceBindingRepresentationFactoryProvider);
  }

  /**
   * The dependency arrives as Object and is cast, so any other type throws ClassCastException.
   */
  public static StaticFactoryInstanceSupplier newInstance(ContributionBinding binding,
      Object frameworkInstanceBindingRepresentationFactory) {
    return new StaticFactoryInstanceSupplier(binding, (FrameworkInstanceBindingRepresentation.Factory) frameworkInstanceBindingRepresentationFactory);
  }
}
