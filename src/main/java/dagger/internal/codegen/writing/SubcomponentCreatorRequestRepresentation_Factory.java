/*
 * Creates a SubcomponentCreatorRequestRepresentation for each SubcomponentCreatorBinding passed to
 * get, pairing it with the ComponentImplementation read from the stored provider at call time;
 * construction itself happens in newInstance, which callers already holding a
 * ComponentImplementation may call directly.
 */
package dagger.internal.codegen.writing;

import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.binding.SubcomponentCreatorBinding;

public final class SubcomponentCreatorRequestRepresentation_Factory {
  private final Provider<ComponentImplementation> componentImplementationProvider;

  public SubcomponentCreatorRequestRepresentation_Factory(Provider<ComponentImplementation> componentImplementationProvider) {
    this.componentImplementationProvider = componentImplementationProvider;
  }

  /**
   * Calls componentImplementationProvider.get() once per invocation, so each result gets the
   * provider's current value.
   */
  public SubcomponentCreatorRequestRepresentation get(SubcomponentCreatorBinding binding) {
    return newInstance(binding, componentImplementationProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider through Providers.asDaggerProvider; the other overload stores
   * its argument as is.
   */
  public static SubcomponentCreatorRequestRepresentation_Factory create(javax.inject.Provider<ComponentImplementation> componentImplementationProvider) {
    return new SubcomponentCreatorRequestRepresentation_Factory(Providers.asDaggerProvider(componentImplementationProvider));
  }

  public static SubcomponentCreatorRequestRepresentation_Factory create(Provider<ComponentImplementation> componentImplementationProvider) {
    return new SubcomponentCreatorRequestRepresentation_Factory(componentImplementationProvider);
  }

  public static SubcomponentCreatorRequestRepresentation newInstance(
      SubcomponentCreatorBinding binding, ComponentImplementation componentImplementation) {
    return new SubcomponentCreatorRequestRepresentation(binding, componentImplementation);
  }
}
