/*
 * Supplies a SourceFileGenerator<ComponentDescriptor> by taking an XProcessingEnv and a
 * ComponentHjarGenerator from two providers and passing them to
 * ComponentGeneratorModule.componentHjarGenerator. Either create overload builds the factory.
 * get() asks both providers anew on every call and keeps no result. The static
 * componentHjarGenerator does the same delegation for callers that already hold the two values.
 */
package dagger.internal.codegen.componentgenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.codegen.base.SourceFileGenerator;
import dagger.internal.codegen.binding.ComponentDescriptor;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnv;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ComponentGeneratorModule_ComponentHjarGeneratorFactory implements Factory<SourceFileGenerator<ComponentDescriptor>> {
  private final Provider<XProcessingEnv> processingEnvProvider;

  private final Provider<ComponentHjarGenerator> hjarGeneratorProvider;

  public ComponentGeneratorModule_ComponentHjarGeneratorFactory(
      Provider<XProcessingEnv> processingEnvProvider,
      Provider<ComponentHjarGenerator> hjarGeneratorProvider) {
    this.processingEnvProvider = processingEnvProvider;
    this.hjarGeneratorProvider = hjarGeneratorProvider;
  }

  @Override
  public SourceFileGenerator<ComponentDescriptor> get() {
    return componentHjarGenerator(processingEnvProvider.get(), hjarGeneratorProvider.get());
  }

  public static ComponentGeneratorModule_ComponentHjarGeneratorFactory create(
      javax.inject.Provider<XProcessingEnv> processingEnvProvider,
      javax.inject.Provider<ComponentHjarGenerator> hjarGeneratorProvider) {
    // Each javax.inject.Provider is wrapped with Providers.asDaggerProvider, so the fields always
    // hold Dagger's Provider type whichever overload is used.
    return new ComponentGeneratorModule_ComponentHjarGeneratorFactory(Providers.asDaggerProvider(processingEnvProvider), Providers.asDaggerProvider(hjarGeneratorProvider));
  }

  public static ComponentGeneratorModule_ComponentHjarGeneratorFactory create(
      Provider<XProcessingEnv> processingEnvProvider,
      Provider<ComponentHjarGenerator> hjarGeneratorProvider) {
    return new ComponentGeneratorModule_ComponentHjarGeneratorFactory(processingEnvProvider, hjarGeneratorProvider);
  }

  // hjarGenerator is typed Object and cast before the module call, so an argument of any other
  // type fails with ClassCastException. checkNotNullFromProvides raises an exception if the module
  // returns null, so null never reaches the caller.
  public static SourceFileGenerator<ComponentDescriptor> componentHjarGenerator(
      XProcessingEnv processingEnv, Object hjarGenerator) {
    return Preconditions.checkNotNullFromProvides(ComponentGeneratorModule.componentHjarGenerator(processingEnv, (ComponentHjarGenerator) hjarGenerator));
  }
}
