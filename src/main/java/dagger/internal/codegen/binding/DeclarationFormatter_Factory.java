/*
 * Supplies DeclarationFormatter instances from a stored provider for a MethodSignatureFormatter.
 * The provider is queried only when get() runs, and each call builds a new formatter. create
 * either adapts a javax.inject provider or takes a dagger.internal provider as it is.
 */
package dagger.internal.codegen.binding;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeclarationFormatter_Factory implements Factory<DeclarationFormatter> {
  private final Provider<MethodSignatureFormatter> methodSignatureFormatterProvider;

  public DeclarationFormatter_Factory(
      Provider<MethodSignatureFormatter> methodSignatureFormatterProvider) {
    this.methodSignatureFormatterProvider = methodSignatureFormatterProvider;
  }

  @Override
  public DeclarationFormatter get() {
    // A new DeclarationFormatter is built on every call, around whatever formatter the provider
    // returns at that moment.
    return newInstance(methodSignatureFormatterProvider.get());
  }

  public static DeclarationFormatter_Factory create(
      javax.inject.Provider<MethodSignatureFormatter> methodSignatureFormatterProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider so that the constructor's
    // parameter type is satisfied.
    return new DeclarationFormatter_Factory(Providers.asDaggerProvider(methodSignatureFormatterProvider));
  }

  public static DeclarationFormatter_Factory create(
      Provider<MethodSignatureFormatter> methodSignatureFormatterProvider) {
    return new DeclarationFormatter_Factory(methodSignatureFormatterProvider);
  }

  // Direct construction path for callers that already hold a MethodSignatureFormatter and need no
  // provider.
  public static DeclarationFormatter newInstance(
      MethodSignatureFormatter methodSignatureFormatter) {
    return new DeclarationFormatter(methodSignatureFormatter);
  }
}
