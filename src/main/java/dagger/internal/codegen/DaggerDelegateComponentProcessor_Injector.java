/*
 * Wires the object graph that feeds the delegating component processor. Factory.create checks its
 * three inputs and builds InjectorImpl, whose three initialize passes fill provider fields in a
 * fixed order. inject then assigns the processor's members: the binding registry, source-file
 * generators, processing steps, graph validation plugins and clearable caches. Component
 * generation calls back through TopLevelImplementationComponentFactory, which makes one
 * TopLevelImplementationComponentImpl per binding graph. Its builder makes
 * CurrentImplementationSubcomponentImpl instances whose cyclic dependencies are closed with
 * DelegateFactory placeholders. Values behind DoubleCheck or SingleCheck are shared within their
 * owner, and everything else is rebuilt on each request.
 */
package dagger.internal.codegen;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import dagger.internal.codegen.base.ClearableCache;
import dagger.internal.codegen.base.DaggerSuperficialValidation;
import dagger.internal.codegen.base.DaggerSuperficialValidation_Factory;
import dagger.internal.codegen.base.ElementFormatter_Factory;
import dagger.internal.codegen.base.SourceFileGenerator;
import dagger.internal.codegen.binding.BindingFactory;
import dagger.internal.codegen.binding.BindingFactory_Factory;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.BindingGraphFactory;
import dagger.internal.codegen.binding.BindingGraphFactory_Factory;
import dagger.internal.codegen.binding.BindingNode_Factory_Factory;
import dagger.internal.codegen.binding.BindsTypeChecker;
import dagger.internal.codegen.binding.BindsTypeChecker_Factory;
import dagger.internal.codegen.binding.ComponentDeclarations_Factory_Factory;
import dagger.internal.codegen.binding.ComponentDescriptor;
import dagger.internal.codegen.binding.ComponentDescriptor_Factory_Factory;
import dagger.internal.codegen.binding.ContributionBinding;
import dagger.internal.codegen.binding.DeclarationFormatter;
import dagger.internal.codegen.binding.DeclarationFormatter_Factory;
import dagger.internal.codegen.binding.DelegateDeclaration;
import dagger.internal.codegen.binding.DelegateDeclaration_Factory_Factory;
import dagger.internal.codegen.binding.DependencyRequestFactory;
import dagger.internal.codegen.binding.DependencyRequestFactory_Factory;
import dagger.internal.codegen.binding.DependencyRequestFormatter;
import dagger.internal.codegen.binding.DependencyRequestFormatter_Factory;
import dagger.internal.codegen.binding.InjectBindingRegistry;
import dagger.internal.codegen.binding.InjectionAnnotations;
import dagger.internal.codegen.binding.InjectionAnnotations_Factory;
import dagger.internal.codegen.binding.InjectionSiteFactory_Factory;
import dagger.internal.codegen.binding.KeyFactory;
import dagger.internal.codegen.binding.KeyFactory_Factory;
import dagger.internal.codegen.binding.LegacyBindingGraphConverter_Factory;
import dagger.internal.codegen.binding.LegacyBindingGraphFactory;
import dagger.internal.codegen.binding.LegacyBindingGraphFactory_Factory;
import dagger.internal.codegen.binding.MembersInjectionBinding;
import dagger.internal.codegen.binding.MethodSignatureFormatter;
import dagger.internal.codegen.binding.MethodSignatureFormatter_Factory;
import dagger.internal.codegen.binding.ModuleDescriptor;
import dagger.internal.codegen.binding.ModuleDescriptor_Factory_Factory;
import dagger.internal.codegen.binding.MonitoringModules;
import dagger.internal.codegen.binding.MonitoringModules_Factory;
import dagger.internal.codegen.binding.MultibindingDeclaration;
import dagger.internal.codegen.binding.MultibindingDeclaration_Factory_Factory;
import dagger.internal.codegen.binding.OptionalBindingDeclaration_Factory_Factory;
import dagger.internal.codegen.binding.ProductionBinding;
import dagger.internal.codegen.binding.SourceFiles_Factory;
import dagger.internal.codegen.binding.SubcomponentDeclaration;
import dagger.internal.codegen.binding.SubcomponentDeclaration_Factory_Factory;
import dagger.internal.codegen.bindinggraphvalidation.BindingGraphValidationModule_ProvidePluginsFactory;
import dagger.internal.codegen.bindinggraphvalidation.CompositeBindingGraphPlugin_Factory;
import dagger.internal.codegen.bindinggraphvalidation.CompositeBindingGraphPlugin_Factory_Impl;
import dagger.internal.codegen.bindinggraphvalidation.DependencyCycleValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.DependsOnProductionExecutorValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.DuplicateBindingsValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.IncompatiblyScopedBindingsValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.InjectBindingValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.InvalidProductionBindingScopeValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.MapMultibindingValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.MissingBindingValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.NullableBindingValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.ProvisionDependencyOnProducerBindingValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.SetMultibindingValidator_Factory;
import dagger.internal.codegen.bindinggraphvalidation.SubcomponentFactoryMethodValidator_Factory;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.internal.codegen.compileroption.ProcessingEnvironmentCompilerOptions;
import dagger.internal.codegen.compileroption.ProcessingEnvironmentCompilerOptions_Factory;
import dagger.internal.codegen.componentgenerator.ComponentGeneratorModule_ComponentHjarGeneratorFactory;
import dagger.internal.codegen.componentgenerator.ComponentGenerator_Factory;
import dagger.internal.codegen.componentgenerator.ComponentHjarGenerator_Factory;
import dagger.internal.codegen.componentgenerator.CurrentImplementationSubcomponent;
import dagger.internal.codegen.componentgenerator.CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideChildComponentImplementationFactoryFactory;
import dagger.internal.codegen.componentgenerator.CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideTopLevelImplementationFactory;
import dagger.internal.codegen.componentgenerator.TopLevelImplementationComponent;
import dagger.internal.codegen.kotlin.KotlinMetadataFactory;
import dagger.internal.codegen.kotlin.KotlinMetadataFactory_Factory;
import dagger.internal.codegen.kotlin.KotlinMetadataUtil;
import dagger.internal.codegen.kotlin.KotlinMetadataUtil_Factory;
import dagger.internal.codegen.processingstep.AssistedFactoryProcessingStep_Factory;
import dagger.internal.codegen.processingstep.AssistedInjectProcessingStep_Factory;
import dagger.internal.codegen.processingstep.AssistedProcessingStep_Factory;
import dagger.internal.codegen.processingstep.BindingMethodProcessingStep_Factory;
import dagger.internal.codegen.processingstep.BindsInstanceProcessingStep_Factory;
import dagger.internal.codegen.processingstep.ComponentHjarProcessingStep_Factory;
import dagger.internal.codegen.processingstep.ComponentProcessingStep_Factory;
import dagger.internal.codegen.processingstep.InjectProcessingStep_Factory;
import dagger.internal.codegen.processingstep.LazyClassKeyProcessingStep_Factory;
import dagger.internal.codegen.processingstep.MapKeyProcessingStep_Factory;
import dagger.internal.codegen.processingstep.ModuleProcessingStep_Factory;
import dagger.internal.codegen.processingstep.MonitoringModuleGenerator_Factory;
import dagger.internal.codegen.processingstep.MonitoringModuleProcessingStep_Factory;
import dagger.internal.codegen.processingstep.MultibindingAnnotationsProcessingStep_Factory;
import dagger.internal.codegen.processingstep.ProcessingStepsModule_ProcessingStepsFactory;
import dagger.internal.codegen.processingstep.SuperficialValidator_Factory;
import dagger.internal.codegen.processingstep.TypeCheckingProcessingStep_MembersInjector;
import dagger.internal.codegen.validation.AnyBindingMethodValidator;
import dagger.internal.codegen.validation.AnyBindingMethodValidator_Factory;
import dagger.internal.codegen.validation.BindingGraphValidator;
import dagger.internal.codegen.validation.BindingGraphValidator_Factory;
import dagger.internal.codegen.validation.BindingMethodValidatorsModule_IndexValidatorsFactory;
import dagger.internal.codegen.validation.BindsInstanceMethodValidator;
import dagger.internal.codegen.validation.BindsInstanceMethodValidator_Factory;
import dagger.internal.codegen.validation.BindsInstanceParameterValidator;
import dagger.internal.codegen.validation.BindsInstanceParameterValidator_Factory;
import dagger.internal.codegen.validation.BindsMethodValidator_Factory;
import dagger.internal.codegen.validation.BindsOptionalOfMethodValidator_Factory;
import dagger.internal.codegen.validation.ComponentCreatorValidator;
import dagger.internal.codegen.validation.ComponentCreatorValidator_Factory;
import dagger.internal.codegen.validation.ComponentDescriptorValidator;
import dagger.internal.codegen.validation.ComponentDescriptorValidator_Factory;
import dagger.internal.codegen.validation.ComponentHierarchyValidator_Factory;
import dagger.internal.codegen.validation.ComponentValidator;
import dagger.internal.codegen.validation.ComponentValidator_Factory;
import dagger.internal.codegen.validation.DependencyRequestValidator_Factory;
import dagger.internal.codegen.validation.DiagnosticMessageGenerator;
import dagger.internal.codegen.validation.DiagnosticMessageGenerator_Factory_Factory;
import dagger.internal.codegen.validation.DiagnosticReporterFactory_Factory;
import dagger.internal.codegen.validation.ExternalBindingGraphPlugins;
import dagger.internal.codegen.validation.ExternalBindingGraphPlugins_Factory;
import dagger.internal.codegen.validation.InjectBindingRegistryImpl_Factory;
import dagger.internal.codegen.validation.InjectValidator;
import dagger.internal.codegen.validation.InjectValidator_Factory;
import dagger.internal.codegen.validation.MapKeyValidator;
import dagger.internal.codegen.validation.MapKeyValidator_Factory;
import dagger.internal.codegen.validation.MembersInjectionValidator_Factory;
import dagger.internal.codegen.validation.ModuleValidator;
import dagger.internal.codegen.validation.ModuleValidator_Factory;
import dagger.internal.codegen.validation.MultibindsMethodValidator_Factory;
import dagger.internal.codegen.validation.ProducesMethodValidator_Factory;
import dagger.internal.codegen.validation.ProvidesMethodValidator_Factory;
import dagger.internal.codegen.validation.ValidationBindingGraphPlugin;
import dagger.internal.codegen.validation.ValidationBindingGraphPlugins;
import dagger.internal.codegen.validation.ValidationBindingGraphPlugins_Factory;
import dagger.internal.codegen.writing.AnnotationCreatorGenerator;
import dagger.internal.codegen.writing.AnnotationCreatorGenerator_Factory;
import dagger.internal.codegen.writing.AnonymousProviderCreationExpression_Factory;
import dagger.internal.codegen.writing.AnonymousProviderCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.AssistedFactoryRequestRepresentation_Factory;
import dagger.internal.codegen.writing.AssistedFactoryRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.BindingRepresentations_Factory;
import dagger.internal.codegen.writing.ComponentCreatorImplementationFactory_Factory;
import dagger.internal.codegen.writing.ComponentImplementation;
import dagger.internal.codegen.writing.ComponentImplementation_Factory;
import dagger.internal.codegen.writing.ComponentInstanceRequestRepresentation_Factory;
import dagger.internal.codegen.writing.ComponentInstanceRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.ComponentMethodRequestRepresentation_Factory;
import dagger.internal.codegen.writing.ComponentMethodRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.ComponentNames;
import dagger.internal.codegen.writing.ComponentNames_Factory;
import dagger.internal.codegen.writing.ComponentProvisionRequestRepresentation_Factory;
import dagger.internal.codegen.writing.ComponentProvisionRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.ComponentRequestRepresentations;
import dagger.internal.codegen.writing.ComponentRequestRepresentations_Factory;
import dagger.internal.codegen.writing.ComponentRequirementExpressions;
import dagger.internal.codegen.writing.ComponentRequirementExpressions_Factory;
import dagger.internal.codegen.writing.ComponentRequirementRequestRepresentation_Factory;
import dagger.internal.codegen.writing.ComponentRequirementRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.ComponentWrapperImplementation;
import dagger.internal.codegen.writing.ComponentWrapperImplementation_Factory;
import dagger.internal.codegen.writing.DelegateRequestRepresentation_Factory;
import dagger.internal.codegen.writing.DelegateRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.DelegatingFrameworkInstanceCreationExpression_Factory;
import dagger.internal.codegen.writing.DelegatingFrameworkInstanceCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.DependencyMethodProducerCreationExpression_Factory;
import dagger.internal.codegen.writing.DependencyMethodProducerCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.DependencyMethodProviderCreationExpression_Factory;
import dagger.internal.codegen.writing.DependencyMethodProviderCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.DerivedFromFrameworkInstanceRequestRepresentation_Factory;
import dagger.internal.codegen.writing.DerivedFromFrameworkInstanceRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.DirectInstanceBindingRepresentation_Factory;
import dagger.internal.codegen.writing.DirectInstanceBindingRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.FactoryGenerator;
import dagger.internal.codegen.writing.FactoryGenerator_Factory;
import dagger.internal.codegen.writing.FrameworkInstanceBindingRepresentation_Factory;
import dagger.internal.codegen.writing.FrameworkInstanceBindingRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.GeneratedImplementation;
import dagger.internal.codegen.writing.ImmediateFutureRequestRepresentation_Factory;
import dagger.internal.codegen.writing.ImmediateFutureRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.InaccessibleMapKeyProxyGenerator;
import dagger.internal.codegen.writing.InaccessibleMapKeyProxyGenerator_Factory;
import dagger.internal.codegen.writing.InjectionOrProvisionProviderCreationExpression_Factory;
import dagger.internal.codegen.writing.InjectionOrProvisionProviderCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.LazyMapKeyProxyGenerator;
import dagger.internal.codegen.writing.LazyMapKeyProxyGenerator_Factory;
import dagger.internal.codegen.writing.MapFactoryCreationExpression_Factory;
import dagger.internal.codegen.writing.MapFactoryCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.MapRequestRepresentation_Factory;
import dagger.internal.codegen.writing.MapRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.MembersInjectionBindingRepresentation_Factory;
import dagger.internal.codegen.writing.MembersInjectionBindingRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.MembersInjectionMethods_Factory;
import dagger.internal.codegen.writing.MembersInjectionRequestRepresentation_Factory;
import dagger.internal.codegen.writing.MembersInjectionRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.MembersInjectorGenerator;
import dagger.internal.codegen.writing.MembersInjectorGenerator_Factory;
import dagger.internal.codegen.writing.MembersInjectorProviderCreationExpression_Factory;
import dagger.internal.codegen.writing.MembersInjectorProviderCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.ModuleProxies;
import dagger.internal.codegen.writing.ModuleProxies_ModuleConstructorProxyGenerator_Factory;
import dagger.internal.codegen.writing.OptionalFactories_Factory;
import dagger.internal.codegen.writing.OptionalFactories_PerGeneratedFileCache_Factory;
import dagger.internal.codegen.writing.OptionalFactoryInstanceCreationExpression_Factory;
import dagger.internal.codegen.writing.OptionalFactoryInstanceCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.OptionalRequestRepresentation_Factory;
import dagger.internal.codegen.writing.OptionalRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.PrivateMethodRequestRepresentation_Factory;
import dagger.internal.codegen.writing.PrivateMethodRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.ProducerCreationExpression_Factory;
import dagger.internal.codegen.writing.ProducerCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.ProducerFactoryGenerator;
import dagger.internal.codegen.writing.ProducerFactoryGenerator_Factory;
import dagger.internal.codegen.writing.ProducerFromProviderCreationExpression_Factory;
import dagger.internal.codegen.writing.ProducerFromProviderCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.ProducerNodeInstanceRequestRepresentation_Factory;
import dagger.internal.codegen.writing.ProducerNodeInstanceRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.ProductionBindingRepresentation_Factory;
import dagger.internal.codegen.writing.ProductionBindingRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.ProviderInstanceRequestRepresentation_Factory;
import dagger.internal.codegen.writing.ProviderInstanceRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.ProviderInstanceSupplier_Factory;
import dagger.internal.codegen.writing.ProviderInstanceSupplier_Factory_Impl;
import dagger.internal.codegen.writing.ProvisionBindingRepresentation_Factory;
import dagger.internal.codegen.writing.ProvisionBindingRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.SetFactoryCreationExpression_Factory;
import dagger.internal.codegen.writing.SetFactoryCreationExpression_Factory_Impl;
import dagger.internal.codegen.writing.SetRequestRepresentation_Factory;
import dagger.internal.codegen.writing.SetRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.SimpleMethodRequestRepresentation_Factory;
import dagger.internal.codegen.writing.SimpleMethodRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.StaticFactoryInstanceSupplier_Factory;
import dagger.internal.codegen.writing.StaticFactoryInstanceSupplier_Factory_Impl;
import dagger.internal.codegen.writing.SubcomponentCreatorRequestRepresentation_Factory;
import dagger.internal.codegen.writing.SubcomponentCreatorRequestRepresentation_Factory_Impl;
import dagger.internal.codegen.writing.SwitchingProviderInstanceSupplier_Factory;
import dagger.internal.codegen.writing.SwitchingProviderInstanceSupplier_Factory_Impl;
import dagger.internal.codegen.writing.UnscopedDirectInstanceRequestRepresentationFactory_Factory;
import dagger.internal.codegen.writing.UnscopedFrameworkInstanceCreationExpressionFactory_Factory;
import dagger.internal.codegen.writing.UnwrappedMapKeyGenerator;
import dagger.internal.codegen.writing.UnwrappedMapKeyGenerator_Factory;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XFiler;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XMessager;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingEnv;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XProcessingStep;
import dagger.spi.internal.shaded.androidx.room.compiler.processing.XTypeElement;
import dagger.spi.model.BindingGraphPlugin;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Holds the injector and its nested component classes, all of them private, so outside code
 * reaches this wiring only through factory() and the Factory it returns.
 */
final class DaggerDelegateComponentProcessor_Injector {
  private DaggerDelegateComponentProcessor_Injector() {
  }

  /** Returns a factory that creates an {@link DelegateComponentProcessor.Injector}. */
  public static DelegateComponentProcessor.Injector.Factory factory() {
    // Each call returns a new, stateless Factory; no injector state exists until Factory.create
    // runs.
    return new Factory();
  }

  /**
   * Turns a processing environment and two plugin sets into a ready InjectorImpl. It has no
   * fields, so one instance can create injectors for several environments, and each injector it
   * returns is independent.
   */
  private static final class Factory implements DelegateComponentProcessor.Injector.Factory {
    @Override
    public DelegateComponentProcessor.Injector create(XProcessingEnv processingEnv,
        ImmutableSet<BindingGraphPlugin> externalPlugins,
        ImmutableSet<dagger.spi.BindingGraphPlugin> legacyExternalPlugins) {
      // All three arguments are checked before any wiring, so a null environment or plugin set
      // fails here with a NullPointerException rather than later inside a provider. Empty plugin
      // sets are accepted.
      Preconditions.checkNotNull(processingEnv);
      Preconditions.checkNotNull(externalPlugins);
      Preconditions.checkNotNull(legacyExternalPlugins);
      // The constructor runs all three initialize passes, so the returned injector is fully wired
      // and inject can be called on it at once.
      return new InjectorImpl(processingEnv, externalPlugins, legacyExternalPlugins);
    }
  }

  /**
   * Root scope for one processing environment. The provider fields form a lazy wiring graph. The
   * private helper methods build the same kinds of objects directly, so a helper call returns
   * fresh instances except where it reads a DoubleCheck or SingleCheck field. Nested components
   * reach back into this object for its environment, compiler options, key factory, binds type
   * checker and messager providers.
   */
  private static final class InjectorImpl implements DelegateComponentProcessor.Injector {
    /**
     * Memoized with DoubleCheck in initialize2. The multibinding-annotations step, the
     * binding-method step, the module validator and the clearable-cache set therefore all hold the
     * same validator, and clearing its cache affects every one of them.
     */
    private Provider<AnyBindingMethodValidator> anyBindingMethodValidatorProvider;

    /**
     * SingleCheck caches the first ProcessingEnvironmentCompilerOptions without locking. After
     * that first get, every consumer, including nested components through injectorImpl, sees the
     * same options object instead of parsing the processing options again.
     */
    private Provider<CompilerOptions> bindCompilerOptionsProvider;

    /**
     * Unscoped, so every get creates a new BindingFactory. It is fed to the module and component
     * descriptor factories and to both graph factories; the helper bindingFactory() builds its own
     * instances separately.
     */
    private Provider<BindingFactory> bindingFactoryProvider;

    /**
     * Unscoped. It is handed as a provider to ModuleValidator_Factory, so the module validator
     * gets graph factories from this wiring and not from the bindingGraphFactory() helper that
     * componentProcessingStep() uses.
     */
    private Provider<BindingGraphFactory> bindingGraphFactoryProvider;

    /**
     * DoubleCheck-scoped. The module validator and each component processing step share one
     * BindingGraphValidator, and that validator takes its validation and external plugins from
     * this provider graph on the first get.
     */
    private Provider<BindingGraphValidator> bindingGraphValidatorProvider;

    /**
     * Raw-typed like several fields here. It is consumed only by the index-validators factory in
     * initialize2, together with the other four binding-method validator providers.
     */
    private Provider bindsMethodValidatorProvider;

    private Provider bindsOptionalOfMethodValidatorProvider;

    /**
     * Unscoped checker built from the environment. It is read by the binds method validator and,
     * through injectorImpl, by the delegate and derived-from-framework-instance request
     * representations of every nested component.
     */
    private Provider<BindsTypeChecker> bindsTypeCheckerProvider;

    /**
     * DoubleCheck-scoped. It is shared by the component validator, both component processing steps
     * and the clearable-cache set.
     */
    private Provider<ComponentCreatorValidator> componentCreatorValidatorProvider;

    /**
     * DoubleCheck-scoped. Because it depends on moduleValidatorProvider and
     * componentCreatorValidatorProvider, it is created last in initialize3, after both of them
     * exist.
     */
    private Provider<ComponentValidator> componentValidatorProvider;

    /**
     * Assisted-injection factory for the composite plugin. factoryProvider10 wraps it so that
     * callers receive the CompositeBindingGraphPlugin.Factory interface instead.
     */
    private CompositeBindingGraphPlugin_Factory compositeBindingGraphPluginProvider;

    /**
     * SingleCheck-scoped superficial validation. It is shared by injection annotations, the inject
     * validator, the descriptor factories, the superficial validator and several component
     * validators.
     */
    private Provider<DaggerSuperficialValidation> daggerSuperficialValidationProvider;

    /**
     * Unscoped formatter over methodSignatureFormatterProvider. It feeds the binding node factory
     * and the duplicate-bindings and map-multibinding validators.
     */
    private Provider<DeclarationFormatter> declarationFormatterProvider;

    /**
     * Like the other raw validator fields assigned in initialize2 and initialize3, it is read only
     * by providePluginsProvider, which gathers these validators into the plugin set.
     */
    private Provider dependencyCycleValidatorProvider;

    private Provider<DependencyRequestFactory> dependencyRequestFactoryProvider;

    private Provider<DependencyRequestFormatter> dependencyRequestFormatterProvider;

    /**
     * Unscoped request validator shared, as a provider, by the inject, provides, produces, binds,
     * multibinds, optional and component validators.
     */
    private Provider dependencyRequestValidatorProvider;

    private Provider dependsOnProductionExecutorValidatorProvider;

    /**
     * Read by ExternalBindingGraphPlugins_Factory. The typed local alias of the same object in
     * initialize3 is what ValidationBindingGraphPlugins_Factory receives.
     */
    private Provider diagnosticReporterFactoryProvider;

    private Provider duplicateBindingsValidatorProvider;

    private Provider<ExternalBindingGraphPlugins> externalBindingGraphPluginsProvider;

    /**
     * Wraps the constructor's plugin set so that ExternalBindingGraphPlugins_Factory can take it
     * as a provider; every get returns that same set.
     */
    private Provider<ImmutableSet<BindingGraphPlugin>> externalPluginsProvider;

    /**
     * The numbered factory providers follow their creation order in initialize2. This one builds
     * MultibindingDeclaration factories for the module descriptor factory.
     */
    private Provider<MultibindingDeclaration.Factory> factoryProvider;

    /**
     * Provider of the composite plugin's Factory interface. The plugins set takes it as the first
     * argument, ahead of compiler options and the twelve validators.
     */
    private Provider factoryProvider10;

    private Provider<DelegateDeclaration.Factory> factoryProvider2;

    private Provider<SubcomponentDeclaration.Factory> factoryProvider3;

    /**
     * Optional-binding declaration factory. It is passed to ModuleDescriptor_Factory_Factory
     * through a typed local alias of the same object.
     */
    private Provider factoryProvider4;

    /**
     * DoubleCheck-scoped module descriptor factory. It is shared by the component descriptor
     * factory, component declarations (both the provider and the componentDeclarationsFactory()
     * helper) and the clearable-cache set.
     */
    private Provider<ModuleDescriptor.Factory> factoryProvider5;

    /**
     * DoubleCheck-scoped component descriptor factory. The component step, the hjar step and the
     * module validator all use this single instance, which is also registered as a clearable
     * cache.
     */
    private Provider<ComponentDescriptor.Factory> factoryProvider6;

    private Provider factoryProvider7;

    private Provider factoryProvider8;

    /**
     * Diagnostic message generator factory built from the dependency request formatter and an
     * element formatter. It is shared as a provider by the composite plugin, the
     * incompatible-scope and missing-binding validators and the diagnostic reporter factory.
     */
    private Provider<DiagnosticMessageGenerator.Factory> factoryProvider9;

    /**
     * Same object as the typed filer factory local in initialize3 that the external-plugins
     * factory receives; the helpers call xFiler() instead.
     */
    private Provider<XFiler> filerProvider;

    private Provider incompatiblyScopedBindingsValidatorProvider;

    private Provider indexValidatorsProvider;

    /**
     * DoubleCheck-scoped and raw-typed, so each use casts it to InjectBindingRegistry. One
     * registry is shared by the inject step, both graph factories, the missing-binding validator
     * and the processor itself.
     */
    private Provider injectBindingRegistryImplProvider;

    private Provider injectBindingValidatorProvider;

    /**
     * DoubleCheck-scoped. It is shared by the inject binding registry, the assisted-inject step,
     * the inject binding validators and the clearable-cache set.
     */
    private Provider<InjectValidator> injectValidatorProvider;

    /**
     * Unscoped, so each get builds new InjectionAnnotations. Almost every validator and key or
     * request factory in the provider graph takes it.
     */
    private Provider<InjectionAnnotations> injectionAnnotationsProvider;

    private Provider injectionSiteFactoryProvider;

    /**
     * Unscoped key factory for the provider graph. Nested components also read it to build
     * ComponentNames.
     */
    private Provider<KeyFactory> keyFactoryProvider;

    /**
     * DoubleCheck-scoped, so a single metadata factory sits under every KotlinMetadataUtil,
     * whether built by the provider graph or by the kotlinMetadataUtil() helper. It is also in the
     * clearable-cache set.
     */
    private Provider<KotlinMetadataFactory> kotlinMetadataFactoryProvider;

    private Provider<KotlinMetadataUtil> kotlinMetadataUtilProvider;

    /**
     * Unscoped legacy graph factory. It is passed straight into BindingGraphFactory_Factory as
     * that factory's first argument.
     */
    private Provider<LegacyBindingGraphFactory> legacyBindingGraphFactoryProvider;

    private Provider<ImmutableSet<dagger.spi.BindingGraphPlugin>> legacyExternalPluginsProvider;

    private Provider mapMultibindingValidatorProvider;

    private Provider membersInjectionValidatorProvider;

    /**
     * Messager wrapper over processingEnvProvider. ComponentImplementation_Factory in nested
     * components reads it through injectorImpl, while the helpers here call xMessager().
     */
    private Provider<XMessager> messagerProvider;

    private Provider<MethodSignatureFormatter> methodSignatureFormatterProvider;

    private Provider missingBindingValidatorProvider;

    private Provider<ModuleValidator> moduleValidatorProvider;

    /**
     * DoubleCheck-scoped. The same MonitoringModules goes into the monitoring module generator,
     * each of the thirteen processing steps through its members injection, and the clearable-cache
     * set.
     */
    private Provider<MonitoringModules> monitoringModulesProvider;

    private Provider multibindsMethodValidatorProvider;

    private Provider nullableBindingValidatorProvider;

    /**
     * Fixed-instance provider of the constructor's environment. It is the root input for nearly
     * every factory here and for all nested components.
     */
    private Provider<XProcessingEnv> processingEnvProvider;

    /**
     * The unwrapped options factory. bindCompilerOptionsProvider is the SingleCheck wrapper around
     * it, so calling get on this field directly would build new options on every call.
     */
    private Provider<ProcessingEnvironmentCompilerOptions> processingEnvironmentCompilerOptionsProvider;

    private Provider<Map<String, String>> processingOptionsProvider;

    private Provider producesMethodValidatorProvider;

    /**
     * Set of the validation plugins: the composite plugin factory plus twelve validators. It feeds
     * validationBindingGraphPluginsProvider.
     */
    private Provider<ImmutableSet<ValidationBindingGraphPlugin>> providePluginsProvider;

    private Provider providesMethodValidatorProvider;

    /**
     * DoubleCheck-scoped and raw-typed. Every processing step receives this one validator, and the
     * cache set casts it to ClearableCache.
     */
    private Provider superficialValidatorProvider;

    /**
     * Unscoped. The graph validator pulls its ValidationBindingGraphPlugins from here, while the
     * processor gets a separate one from validationBindingGraphPlugins().
     */
    private Provider<ValidationBindingGraphPlugins> validationBindingGraphPluginsProvider;

    /**
     * Self-reference handed to TopLevelImplementationComponentFactory, so nested components can
     * read this injector's provider fields.
     */
    private final InjectorImpl injectorImpl = this;

    /**
     * The three constructor parameters are also kept as plain fields because the helpers read them
     * directly rather than through the fixed-instance providers.
     */
    private final XProcessingEnv processingEnv;

    private final ImmutableSet<dagger.spi.BindingGraphPlugin> legacyExternalPlugins;

    private final ImmutableSet<BindingGraphPlugin> externalPlugins;

    /**
     * Stores the raw inputs, then runs the three initialize passes in order. Each pass reads
     * providers assigned by earlier ones; initialize2, for example, passes keyFactoryProvider and
     * injectBindingRegistryImplProvider from initialize, and initialize3 passes factoryProvider6
     * and factoryProvider10 from initialize2. Running them in another order would hand null
     * providers to create calls.
     */
    private InjectorImpl(XProcessingEnv processingEnv,
        ImmutableSet<BindingGraphPlugin> externalPlugins,
        ImmutableSet<dagger.spi.BindingGraphPlugin> legacyExternalPlugins) {
      this.processingEnv = processingEnv;
      this.legacyExternalPlugins = legacyExternalPlugins;
      this.externalPlugins = externalPlugins;

      initialize(processingEnv, externalPlugins, legacyExternalPlugins);
      initialize2(processingEnv, externalPlugins, legacyExternalPlugins);
      initialize3(processingEnv, externalPlugins, legacyExternalPlugins);
    }

    /**
     * Builds a new filer wrapper on every call from the shared compiler options and the
     * environment. Every source-file generator helper gets its own filer through this method.
     */
    private XFiler xFiler() {
      return ProcessingEnvironmentModule_FilerFactory.filer(bindCompilerOptionsProvider.get(), processingEnv);
    }

    /**
     * New FactoryGenerator per call, built with a fresh filer, the shared compiler options, a new
     * SourceFiles and the environment.
     */
    private FactoryGenerator factoryGenerator() {
      return FactoryGenerator_Factory.newInstance(xFiler(), bindCompilerOptionsProvider.get(),
          SourceFiles_Factory.newInstance(), processingEnv);
    }

    /**
     * Passes a fresh FactoryGenerator, together with the compiler options and environment, through
     * the SourceFileGeneratorsModule factory method. Callers receive that method's result rather
     * than the raw generator. The processor and the module processing step each get their own.
     */
    private SourceFileGenerator<ContributionBinding> sourceFileGeneratorOfContributionBinding() {
      return DelegateComponentProcessor_SourceFileGeneratorsModule_FactoryGeneratorFactory.factoryGenerator(factoryGenerator(),
          bindCompilerOptionsProvider.get(), processingEnv);
    }

    /**
     * New MembersInjectorGenerator per call. Unlike factoryGenerator(), it takes no compiler
     * options here.
     */
    private MembersInjectorGenerator membersInjectorGenerator() {
      return MembersInjectorGenerator_Factory.newInstance(xFiler(), SourceFiles_Factory.newInstance(),
          processingEnv);
    }

    /**
     * Routes the members-injector generator through its module method with the compiler options
     * and environment, the same way sourceFileGeneratorOfContributionBinding() does. Only the
     * processor's injection uses it.
     */
    private SourceFileGenerator<MembersInjectionBinding> sourceFileGeneratorOfMembersInjectionBinding() {
      return DelegateComponentProcessor_SourceFileGeneratorsModule_MembersInjectorGeneratorFactory.membersInjectorGenerator(membersInjectorGenerator(),
          bindCompilerOptionsProvider.get(), processingEnv);
    }

    /**
     * Unlike messagerProvider, this builds its result on every call. Each processing step gets one
     * for its constructor and another through members injection.
     */
    private XMessager xMessager() {
      return ProcessingEnvironmentModule_MessagerFactory.messager(processingEnv);
    }

    /**
     * Map-key validator built from the environment alone, one per map-key step.
     */
    private MapKeyValidator mapKeyValidator() {
      return MapKeyValidator_Factory.newInstance(processingEnv);
    }

    private AnnotationCreatorGenerator annotationCreatorGenerator() {
      return AnnotationCreatorGenerator_Factory.newInstance(xFiler(), processingEnv);
    }

    private UnwrappedMapKeyGenerator unwrappedMapKeyGenerator() {
      return UnwrappedMapKeyGenerator_Factory.newInstance(xFiler(), processingEnv);
    }

    /**
     * Builds the map-key step from a validator and two generators that write annotation creators
     * and unwrapped keys, then sets the four shared type-checking members on it. The result is
     * typed Object and goes straight into the step list.
     */
    private Object mapKeyProcessingStep() {
      return injectMapKeyProcessingStep(MapKeyProcessingStep_Factory.newInstance(xMessager(), mapKeyValidator(),
          annotationCreatorGenerator(), unwrappedMapKeyGenerator()));
    }

    /**
     * The shared inject binding registry is the step's only constructor argument; the messager,
     * options, superficial validator and monitoring modules arrive through members injection.
     */
    private Object injectProcessingStep() {
      return injectInjectProcessingStep(InjectProcessingStep_Factory.newInstance((InjectBindingRegistry) injectBindingRegistryImplProvider.get()));
    }

    /**
     * Uses the DoubleCheck inject validator, so this step and the inject binding registry validate
     * with the same instance.
     */
    private Object assistedInjectProcessingStep() {
      return injectAssistedInjectProcessingStep(AssistedInjectProcessingStep_Factory.newInstance(xMessager(),
          injectValidatorProvider.get()));
    }

    /**
     * A new util per call, always wrapping the single DoubleCheck metadata factory.
     */
    private KotlinMetadataUtil kotlinMetadataUtil() {
      return KotlinMetadataUtil_Factory.newInstance(kotlinMetadataFactoryProvider.get());
    }

    /**
     * New InjectionAnnotations on every call, built over a fresh KotlinMetadataUtil and the shared
     * superficial validation and compiler options. Helpers call this repeatedly, so one top-level
     * helper can create several of them.
     */
    private InjectionAnnotations injectionAnnotations() {
      return InjectionAnnotations_Factory.newInstance(processingEnv, kotlinMetadataUtil(),
          daggerSuperficialValidationProvider.get(), bindCompilerOptionsProvider.get());
    }

    /**
     * New KeyFactory per call, with its own InjectionAnnotations.
     */
    private KeyFactory keyFactory() {
      return KeyFactory_Factory.newInstance(processingEnv, bindCompilerOptionsProvider.get(),
          injectionAnnotations());
    }

    /**
     * Builds a key factory and a second InjectionAnnotations, so each call creates two
     * InjectionAnnotations.
     */
    private DependencyRequestFactory dependencyRequestFactory() {
      return DependencyRequestFactory_Factory.newInstance(keyFactory(), injectionAnnotations());
    }

    private Object injectionSiteFactory() {
      return InjectionSiteFactory_Factory.newInstance(dependencyRequestFactory());
    }

    /**
     * Composes fresh helpers. As a worked count, one call creates three KeyFactory objects
     * (direct, inside dependencyRequestFactory(), and inside injectionSiteFactory()'s request
     * factory) and six InjectionAnnotations: one from keyFactory(), two from each of the two
     * dependency request factories, and one passed directly.
     */
    private BindingFactory bindingFactory() {
      return BindingFactory_Factory.newInstance(keyFactory(), dependencyRequestFactory(), injectionSiteFactory(),
          injectionAnnotations());
    }

    private MethodSignatureFormatter methodSignatureFormatter() {
      return MethodSignatureFormatter_Factory.newInstance(injectionAnnotations());
    }

    /**
     * Needs a filer to write assisted-factory sources and a binding factory and signature
     * formatter to inspect them. Only the superficial validator passed here is shared, taken from
     * its DoubleCheck provider.
     */
    private Object assistedFactoryProcessingStep() {
      return injectAssistedFactoryProcessingStep(AssistedFactoryProcessingStep_Factory.newInstance(processingEnv,
          xMessager(), xFiler(), bindingFactory(), methodSignatureFormatter(),
          superficialValidatorProvider.get()));
    }

    private Object assistedProcessingStep() {
      return injectAssistedProcessingStep(AssistedProcessingStep_Factory.newInstance(injectionAnnotations(),
          xMessager()));
    }

    /**
     * New monitoring module generator per call, writing through a fresh filer over the shared
     * MonitoringModules.
     */
    private Object monitoringModuleGenerator() {
      return MonitoringModuleGenerator_Factory.newInstance(xFiler(), processingEnv,
          monitoringModulesProvider.get());
    }

    private Object monitoringModuleProcessingStep() {
      return injectMonitoringModuleProcessingStep(MonitoringModuleProcessingStep_Factory.newInstance(xMessager(),
          monitoringModuleGenerator()));
    }

    /**
     * Takes the shared any-binding-method validator, so its results and cache are the same ones
     * the binding-method step and module validator see.
     */
    private Object multibindingAnnotationsProcessingStep() {
      return injectMultibindingAnnotationsProcessingStep(MultibindingAnnotationsProcessingStep_Factory.newInstance(anyBindingMethodValidatorProvider.get(),
          xMessager()));
    }

    private BindsInstanceMethodValidator bindsInstanceMethodValidator() {
      return BindsInstanceMethodValidator_Factory.newInstance(injectionAnnotations(),
          daggerSuperficialValidationProvider.get());
    }

    private BindsInstanceParameterValidator bindsInstanceParameterValidator() {
      return BindsInstanceParameterValidator_Factory.newInstance(injectionAnnotations());
    }

    /**
     * Both validators are built fresh for this step; the method validator also gets the shared
     * superficial validation.
     */
    private Object bindsInstanceProcessingStep() {
      return injectBindsInstanceProcessingStep(BindsInstanceProcessingStep_Factory.newInstance(bindsInstanceMethodValidator(),
          bindsInstanceParameterValidator(), xMessager()));
    }

    /**
     * New producer factory generator per call. Its argument order differs from factoryGenerator():
     * filer, environment, options, then SourceFiles.
     */
    private ProducerFactoryGenerator producerFactoryGenerator() {
      return ProducerFactoryGenerator_Factory.newInstance(xFiler(), processingEnv,
          bindCompilerOptionsProvider.get(), SourceFiles_Factory.newInstance());
    }

    private SourceFileGenerator<ProductionBinding> sourceFileGeneratorOfProductionBinding() {
      return DelegateComponentProcessor_SourceFileGeneratorsModule_ProducerFactoryGeneratorFactory.producerFactoryGenerator(producerFactoryGenerator(),
          bindCompilerOptionsProvider.get(), processingEnv);
    }

    private ModuleProxies.ModuleConstructorProxyGenerator moduleConstructorProxyGenerator() {
      return ModuleProxies_ModuleConstructorProxyGenerator_Factory.newInstance(xFiler(), processingEnv);
    }

    /**
     * Wraps a module constructor proxy generator for XTypeElement through its module method,
     * following the same pattern as the other source-file generators.
     */
    private SourceFileGenerator<XTypeElement> moduleGeneratorSourceFileGeneratorOfXTypeElement() {
      return DelegateComponentProcessor_SourceFileGeneratorsModule_ModuleConstructorProxyGeneratorFactory.moduleConstructorProxyGenerator(moduleConstructorProxyGenerator(),
          bindCompilerOptionsProvider.get(), processingEnv);
    }

    private InaccessibleMapKeyProxyGenerator inaccessibleMapKeyProxyGenerator() {
      return InaccessibleMapKeyProxyGenerator_Factory.newInstance(processingEnv, xFiler());
    }

    private DelegateDeclaration.Factory delegateDeclarationFactory() {
      return DelegateDeclaration_Factory_Factory.newInstance(keyFactory(), dependencyRequestFactory());
    }

    /**
     * Builds the module step from eight collaborators, mostly fresh, for validating modules and
     * writing their factory, producer, proxy and map-key sources. The module validator is the
     * shared DoubleCheck instance.
     */
    private Object moduleProcessingStep() {
      return injectModuleProcessingStep(ModuleProcessingStep_Factory.newInstance(xMessager(),
          moduleValidatorProvider.get(), bindingFactory(), sourceFileGeneratorOfContributionBinding(),
          sourceFileGeneratorOfProductionBinding(), moduleGeneratorSourceFileGeneratorOfXTypeElement(),
          inaccessibleMapKeyProxyGenerator(), delegateDeclarationFactory()));
    }

    private LazyMapKeyProxyGenerator lazyMapKeyProxyGenerator() {
      return LazyMapKeyProxyGenerator_Factory.newInstance(xFiler(), processingEnv);
    }

    /**
     * The lazy class-key step takes only its proxy generator; its other members arrive through
     * members injection.
     */
    private Object lazyClassKeyProcessingStep() {
      return injectLazyClassKeyProcessingStep(LazyClassKeyProcessingStep_Factory.newInstance(lazyMapKeyProxyGenerator()));
    }

    /**
     * New hierarchy validator per call; componentDescriptorValidator() builds one each time.
     */
    private Object componentHierarchyValidator() {
      return ComponentHierarchyValidator_Factory.newInstance(bindCompilerOptionsProvider.get(),
          injectionAnnotations());
    }

    /**
     * Combines fresh formatters and a hierarchy validator with the shared compiler options and
     * superficial validation. componentProcessingStep() calls it once per step.
     */
    private ComponentDescriptorValidator componentDescriptorValidator() {
      return ComponentDescriptorValidator_Factory.newInstance(bindCompilerOptionsProvider.get(),
          methodSignatureFormatter(), componentHierarchyValidator(), injectionAnnotations(),
          daggerSuperficialValidationProvider.get());
    }

    private DeclarationFormatter declarationFormatter() {
      return DeclarationFormatter_Factory.newInstance(methodSignatureFormatter());
    }

    private Object bindingNodeFactory() {
      return BindingNode_Factory_Factory.newInstance(declarationFormatter());
    }

    /**
     * Uses the shared DoubleCheck module descriptor factory, so component declarations reuse the
     * module descriptors cached there.
     */
    private Object componentDeclarationsFactory() {
      return ComponentDeclarations_Factory_Factory.newInstance(processingEnv, keyFactory(),
          factoryProvider5.get());
    }

    /**
     * Builds the legacy graph factory on the shared registry with fresh key, binding, node and
     * declaration factories and a new converter.
     */
    private LegacyBindingGraphFactory legacyBindingGraphFactory() {
      return LegacyBindingGraphFactory_Factory.newInstance((InjectBindingRegistry) injectBindingRegistryImplProvider.get(),
          keyFactory(), bindingFactory(), bindingNodeFactory(), componentDeclarationsFactory(),
          LegacyBindingGraphConverter_Factory.newInstance(), bindCompilerOptionsProvider.get());
    }

    /**
     * Each call builds a legacy graph factory as well as its own fresh key, binding, node and
     * declaration factories, so both graph factories share only the registry and the compiler
     * options.
     */
    private BindingGraphFactory bindingGraphFactory() {
      return BindingGraphFactory_Factory.newInstance(legacyBindingGraphFactory(),
          (InjectBindingRegistry) injectBindingRegistryImplProvider.get(), keyFactory(), bindingFactory(),
          bindingNodeFactory(), componentDeclarationsFactory(), bindCompilerOptionsProvider.get());
    }

    /**
     * Each call passes a new TopLevelImplementationComponentFactory bound to this injector. Any
     * graph that the generator hands to it gets its own TopLevelImplementationComponentImpl.
     */
    private Object componentGenerator() {
      return ComponentGenerator_Factory.newInstance(xFiler(), processingEnv,
          new TopLevelImplementationComponentFactory(injectorImpl));
    }

    /**
     * Assembles the component step from shared validators and the component descriptor factory,
     * plus fresh descriptor validation and graph building. The component generator is typed Object
     * here and is cast to a raw SourceFileGenerator for this call.
     */
    private Object componentProcessingStep() {
      return injectComponentProcessingStep(ComponentProcessingStep_Factory.newInstance(xMessager(),
          componentValidatorProvider.get(), componentCreatorValidatorProvider.get(),
          componentDescriptorValidator(), factoryProvider6.get(), bindingGraphFactory(),
          (SourceFileGenerator) componentGenerator(), bindingGraphValidatorProvider.get()));
    }

    private Object componentHjarGenerator() {
      return ComponentHjarGenerator_Factory.newInstance(xFiler(), processingEnv,
          bindCompilerOptionsProvider.get());
    }

    /**
     * Passes the environment and a fresh hjar generator to ComponentGeneratorModule's provider
     * method; the hjar step receives the result.
     */
    private SourceFileGenerator<ComponentDescriptor> sourceFileGeneratorOfComponentDescriptor() {
      return ComponentGeneratorModule_ComponentHjarGeneratorFactory.componentHjarGenerator(processingEnv,
          componentHjarGenerator());
    }

    /**
     * Shares the component and creator validators and the descriptor factory with the regular
     * component step, but takes the hjar source-file generator instead of a graph factory and
     * graph validator.
     */
    private Object componentHjarProcessingStep() {
      return injectComponentHjarProcessingStep(ComponentHjarProcessingStep_Factory.newInstance(xMessager(),
          componentValidatorProvider.get(), componentCreatorValidatorProvider.get(), factoryProvider6.get(),
          sourceFileGeneratorOfComponentDescriptor()));
    }

    private Object bindingMethodProcessingStep() {
      return injectBindingMethodProcessingStep(BindingMethodProcessingStep_Factory.newInstance(xMessager(),
          anyBindingMethodValidatorProvider.get()));
    }

    /**
     * Gathers the thirteen steps in this fixed argument order, from map keys through binding
     * methods, and passes the shared compiler options last. ProcessingStepsModule decides the
     * final list, and each call builds every step anew.
     */
    private ImmutableList<XProcessingStep> immutableListOfXProcessingStep() {
      return ProcessingStepsModule_ProcessingStepsFactory.processingSteps(mapKeyProcessingStep(),
          injectProcessingStep(), assistedInjectProcessingStep(), assistedFactoryProcessingStep(),
          assistedProcessingStep(), monitoringModuleProcessingStep(), multibindingAnnotationsProcessingStep(),
          bindsInstanceProcessingStep(), moduleProcessingStep(), lazyClassKeyProcessingStep(),
          componentProcessingStep(), componentHjarProcessingStep(), bindingMethodProcessingStep(),
          bindCompilerOptionsProvider.get());
    }

    /**
     * Formatter built from the environment. dependencyCycleValidator() and
     * diagnosticMessageGeneratorFactory() each build their own through this method.
     */
    private DependencyRequestFormatter dependencyRequestFormatter() {
      return DependencyRequestFormatter_Factory.newInstance(processingEnv);
    }

    private Object dependencyCycleValidator() {
      return DependencyCycleValidator_Factory.newInstance(dependencyRequestFormatter());
    }

    private Object dependsOnProductionExecutorValidator() {
      return DependsOnProductionExecutorValidator_Factory.newInstance(processingEnv, keyFactory());
    }

    private Object duplicateBindingsValidator() {
      return DuplicateBindingsValidator_Factory.newInstance(declarationFormatter(),
          bindCompilerOptionsProvider.get());
    }

    /**
     * New message generator factory per call. The incompatible-scope validator, the
     * missing-binding validator and the diagnostic reporter factory each get a separate one.
     */
    private DiagnosticMessageGenerator.Factory diagnosticMessageGeneratorFactory() {
      return DiagnosticMessageGenerator_Factory_Factory.newInstance(dependencyRequestFormatter(),
          ElementFormatter_Factory.newInstance());
    }

    private Object incompatiblyScopedBindingsValidator() {
      return IncompatiblyScopedBindingsValidator_Factory.newInstance(methodSignatureFormatter(),
          bindCompilerOptionsProvider.get(), diagnosticMessageGeneratorFactory());
    }

    private Object injectBindingValidator() {
      return InjectBindingValidator_Factory.newInstance(injectValidatorProvider.get());
    }

    private Object mapMultibindingValidator() {
      return MapMultibindingValidator_Factory.newInstance(declarationFormatter(), keyFactory());
    }

    /**
     * Shares the inject binding registry with the processor, so missing bindings are looked up in
     * the same registry the inject step fills.
     */
    private Object missingBindingValidator() {
      return MissingBindingValidator_Factory.newInstance((InjectBindingRegistry) injectBindingRegistryImplProvider.get(),
          diagnosticMessageGeneratorFactory());
    }

    private Object nullableBindingValidator() {
      return NullableBindingValidator_Factory.newInstance(bindCompilerOptionsProvider.get());
    }

    /**
     * Helper version of providePluginsProvider: the composite plugin factory from
     * factoryProvider10, the options and twelve validators, eight of them built by helpers above
     * and four with no dependencies.
     */
    private ImmutableSet<ValidationBindingGraphPlugin> validationImmutableSetOfValidationBindingGraphPlugin() {
      return BindingGraphValidationModule_ProvidePluginsFactory.providePlugins(factoryProvider10.get(),
          bindCompilerOptionsProvider.get(), dependencyCycleValidator(),
          dependsOnProductionExecutorValidator(), duplicateBindingsValidator(),
          incompatiblyScopedBindingsValidator(), injectBindingValidator(), mapMultibindingValidator(),
          missingBindingValidator(), nullableBindingValidator(),
          ProvisionDependencyOnProducerBindingValidator_Factory.newInstance(),
          InvalidProductionBindingScopeValidator_Factory.newInstance(),
          SetMultibindingValidator_Factory.newInstance(),
          SubcomponentFactoryMethodValidator_Factory.newInstance());
    }

    /**
     * New reporter factory per call. The validation and external plugin holders each get their
     * own.
     */
    private Object diagnosticReporterFactory() {
      return DiagnosticReporterFactory_Factory.newInstance(xMessager(), diagnosticMessageGeneratorFactory());
    }

    private Map<String, String> processingOptionsMapOfStringAndString() {
      return ProcessingEnvironmentModule_ProcessingOptionsFactory.processingOptions(processingEnv);
    }

    /**
     * Built fresh here rather than fetched from validationBindingGraphPluginsProvider, so the
     * processor's instance is a different object from the one the shared graph validator holds.
     */
    private ValidationBindingGraphPlugins validationBindingGraphPlugins() {
      return ValidationBindingGraphPlugins_Factory.newInstance(validationImmutableSetOfValidationBindingGraphPlugin(),
          diagnosticReporterFactory(), processingEnv, bindCompilerOptionsProvider.get(),
          processingOptionsMapOfStringAndString());
    }

    /**
     * Wraps the constructor's legacy and current plugin sets with a new reporter factory, filer
     * and options map. This is likewise separate from the instance inside the graph validator.
     */
    private ExternalBindingGraphPlugins externalBindingGraphPlugins() {
      return ExternalBindingGraphPlugins_Factory.newInstance(legacyExternalPlugins, externalPlugins,
          diagnosticReporterFactory(), xFiler(), processingEnv, processingOptionsMapOfStringAndString());
    }

    /**
     * Nine scoped objects: the first six go in as ImmutableSet.of arguments and the last three in
     * its varargs array. All come from DoubleCheck providers, so clearing them resets the very
     * instances the steps and validators use.
     */
    private Set<ClearableCache> setOfClearableCache() {
      return ImmutableSet.of(anyBindingMethodValidatorProvider.get(), injectValidatorProvider.get(),
          factoryProvider5.get(), factoryProvider6.get(), monitoringModulesProvider.get(),
          componentValidatorProvider.get(),
          new ClearableCache[]{componentCreatorValidatorProvider.get(), kotlinMetadataFactoryProvider.get(),
          (ClearableCache) superficialValidatorProvider.get()});
    }

    /**
     * First pass: environment wrappers, compiler options, superficial validation, the inject-side
     * validators, key and binding factories, the shared registry, and the five binding-method
     * validators that initialize2 bundles.
     */
    private void initialize(final XProcessingEnv processingEnvParam,
        final ImmutableSet<BindingGraphPlugin> externalPluginsParam,
        final ImmutableSet<dagger.spi.BindingGraphPlugin> legacyExternalPluginsParam) {
      // The environment is wrapped once here. The inner assignment sets processingEnvProvider,
      // which every later provider, and each nested component through injectorImpl, reads.
      messagerProvider = ProcessingEnvironmentModule_MessagerFactory.create(processingEnvProvider = InstanceFactory.create(processingEnvParam));
      // The metadata factory is memoized before the util is built over it, so all utils share one
      // factory.
      kotlinMetadataUtilProvider = KotlinMetadataUtil_Factory.create(kotlinMetadataFactoryProvider = DoubleCheck.provider(KotlinMetadataFactory_Factory.create()));
      // The local and the field refer to the same factory; the typed local is what the
      // compiler-options factory receives.
      ProcessingEnvironmentModule_ProcessingOptionsFactory processingOptionsFactory = (ProcessingEnvironmentModule_ProcessingOptionsFactory) (processingOptionsProvider = ProcessingEnvironmentModule_ProcessingOptionsFactory.create(processingEnvProvider));
      // compilerOptionsProvider and bindCompilerOptionsProvider are the same SingleCheck object,
      // and both names are used below.
      Provider compilerOptionsProvider = bindCompilerOptionsProvider = SingleCheck.provider(processingEnvironmentCompilerOptionsProvider = ProcessingEnvironmentCompilerOptions_Factory.create(processingEnvProvider,
          messagerProvider, processingOptionsFactory));
      Provider superficialValidationProvider = daggerSuperficialValidationProvider = SingleCheck.provider(DaggerSuperficialValidation_Factory.create(processingEnvProvider,
          compilerOptionsProvider));
      // Creates the unscoped injectionAnnotationsProvider inline and builds the members-injection
      // validator on it; the typed local feeds the dependency request validator.
      MembersInjectionValidator_Factory membersInjectionValidatorFactory = (MembersInjectionValidator_Factory) (membersInjectionValidatorProvider = MembersInjectionValidator_Factory.create(injectionAnnotationsProvider = InjectionAnnotations_Factory.create(processingEnvProvider,
          kotlinMetadataUtilProvider, superficialValidationProvider, bindCompilerOptionsProvider)));
      dependencyRequestValidatorProvider = DependencyRequestValidator_Factory.create(processingEnvProvider,
          membersInjectionValidatorFactory, injectionAnnotationsProvider, kotlinMetadataUtilProvider);
      MethodSignatureFormatter_Factory methodSignatureFormatterFactory = (MethodSignatureFormatter_Factory) (methodSignatureFormatterProvider = MethodSignatureFormatter_Factory.create(injectionAnnotationsProvider));
      // The inject validator is DoubleCheck-scoped and needs the request validator and signature
      // formatter assigned just above.
      injectValidatorProvider = DoubleCheck.provider(InjectValidator_Factory.create(processingEnvProvider,
          dependencyRequestValidatorProvider, bindCompilerOptionsProvider, injectionAnnotationsProvider,
          daggerSuperficialValidationProvider, methodSignatureFormatterFactory));
      // Assigns three fields in one statement: keyFactoryProvider,
      // dependencyRequestFactoryProvider and injectionSiteFactoryProvider, each built on the
      // previous one.
      InjectionSiteFactory_Factory injectionSiteFactoryFactory = (InjectionSiteFactory_Factory) (injectionSiteFactoryProvider = InjectionSiteFactory_Factory.create(dependencyRequestFactoryProvider = DependencyRequestFactory_Factory.create(keyFactoryProvider = KeyFactory_Factory.create(processingEnvProvider,
          bindCompilerOptionsProvider, injectionAnnotationsProvider), injectionAnnotationsProvider)));
      BindingFactory_Factory bindingFactoryFactory = (BindingFactory_Factory) (bindingFactoryProvider = BindingFactory_Factory.create(keyFactoryProvider,
          dependencyRequestFactoryProvider, injectionSiteFactoryFactory, injectionAnnotationsProvider));
      // The registry needs the inject validator, key factory and binding factory, so it can only
      // be built after them; DoubleCheck makes it one per injector.
      injectBindingRegistryImplProvider = DoubleCheck.provider(InjectBindingRegistryImpl_Factory.create(processingEnvProvider,
          messagerProvider, injectValidatorProvider, keyFactoryProvider, bindingFactoryFactory,
          bindCompilerOptionsProvider));
      // Both are DoubleCheck-scoped, which is what lets each processing step and the cache set
      // share a single instance of each.
      superficialValidatorProvider = DoubleCheck.provider(SuperficialValidator_Factory.create(daggerSuperficialValidationProvider));
      monitoringModulesProvider = DoubleCheck.provider(MonitoringModules_Factory.create());
      providesMethodValidatorProvider = ProvidesMethodValidator_Factory.create(processingEnvProvider,
          dependencyRequestValidatorProvider, injectionAnnotationsProvider);
      producesMethodValidatorProvider = ProducesMethodValidator_Factory.create(processingEnvProvider,
          dependencyRequestValidatorProvider, injectionAnnotationsProvider);
      // The binds method validator is the only binding-method validator here that needs a
      // BindsTypeChecker, created inline on the environment.
      bindsMethodValidatorProvider = BindsMethodValidator_Factory.create(bindsTypeCheckerProvider = BindsTypeChecker_Factory.create(processingEnvProvider),
          daggerSuperficialValidationProvider, processingEnvProvider, dependencyRequestValidatorProvider,
          injectionAnnotationsProvider);
      multibindsMethodValidatorProvider = MultibindsMethodValidator_Factory.create(processingEnvProvider,
          dependencyRequestValidatorProvider, injectionAnnotationsProvider);
    }

    /**
     * Second pass: binding-method validator bundling, declaration and descriptor factories, both
     * graph factories, the composite plugin factory, and eight of the graph validators. It reads
     * fields set by initialize.
     */
    private void initialize2(final XProcessingEnv processingEnvParam,
        final ImmutableSet<BindingGraphPlugin> externalPluginsParam,
        final ImmutableSet<dagger.spi.BindingGraphPlugin> legacyExternalPluginsParam) {
      BindsOptionalOfMethodValidator_Factory bindsOptionalOfMethodValidatorFactory = (BindsOptionalOfMethodValidator_Factory) (bindsOptionalOfMethodValidatorProvider = BindsOptionalOfMethodValidator_Factory.create(processingEnvProvider,
          dependencyRequestValidatorProvider, injectionAnnotationsProvider));
      // Bundles the five binding-method validators through IndexValidatorsFactory and wraps the
      // resulting any-binding validator in DoubleCheck.
      anyBindingMethodValidatorProvider = DoubleCheck.provider(AnyBindingMethodValidator_Factory.create(indexValidatorsProvider = BindingMethodValidatorsModule_IndexValidatorsFactory.create(providesMethodValidatorProvider,
          producesMethodValidatorProvider, bindsMethodValidatorProvider, multibindsMethodValidatorProvider,
          bindsOptionalOfMethodValidatorFactory)));
      factoryProvider = MultibindingDeclaration_Factory_Factory.create(keyFactoryProvider);
      factoryProvider2 = DelegateDeclaration_Factory_Factory.create(keyFactoryProvider,
          dependencyRequestFactoryProvider);
      factoryProvider3 = SubcomponentDeclaration_Factory_Factory.create(keyFactoryProvider,
          daggerSuperficialValidationProvider);
      OptionalBindingDeclaration_Factory_Factory optionalBindingDeclarationFactory = (OptionalBindingDeclaration_Factory_Factory) (factoryProvider4 = OptionalBindingDeclaration_Factory_Factory.create(keyFactoryProvider));
      // The local alias is the same DoubleCheck provider as factoryProvider5; it goes into the
      // component descriptor factory built next.
      Provider moduleDescriptorFactoryProvider = factoryProvider5 = DoubleCheck.provider(ModuleDescriptor_Factory_Factory.create(processingEnvProvider,
          bindingFactoryProvider, factoryProvider, factoryProvider2, factoryProvider3, optionalBindingDeclarationFactory,
          daggerSuperficialValidationProvider));
      // Needs factoryProvider5, so it must come after the module descriptor factory.
      factoryProvider6 = DoubleCheck.provider(ComponentDescriptor_Factory_Factory.create(processingEnvProvider,
          bindingFactoryProvider, dependencyRequestFactoryProvider, moduleDescriptorFactoryProvider, injectionAnnotationsProvider,
          daggerSuperficialValidationProvider));
      factoryProvider7 = BindingNode_Factory_Factory.create(declarationFormatterProvider = DeclarationFormatter_Factory.create(methodSignatureFormatterProvider));
      ComponentDeclarations_Factory_Factory componentDeclarationsFactory = (ComponentDeclarations_Factory_Factory) (factoryProvider8 = ComponentDeclarations_Factory_Factory.create(processingEnvProvider,
          keyFactoryProvider, factoryProvider5));
      // Builds the legacy factory inline and feeds it as the first argument of the newer graph
      // factory. Both share the registry, key, binding and node factories and options, but the
      // legacy one receives the typed component-declarations local.
      bindingGraphFactoryProvider = BindingGraphFactory_Factory.create(legacyBindingGraphFactoryProvider = LegacyBindingGraphFactory_Factory.create(injectBindingRegistryImplProvider,
          keyFactoryProvider, bindingFactoryProvider, factoryProvider7, componentDeclarationsFactory,
          LegacyBindingGraphConverter_Factory.create(), bindCompilerOptionsProvider),
          injectBindingRegistryImplProvider, keyFactoryProvider, bindingFactoryProvider, factoryProvider7,
          factoryProvider8, bindCompilerOptionsProvider);
      // One statement assigns four fields: the dependency request formatter, the diagnostic
      // message generator factory, the composite plugin factory and its Factory-interface wrapper.
      factoryProvider10 = CompositeBindingGraphPlugin_Factory_Impl.createFactoryProvider(compositeBindingGraphPluginProvider = CompositeBindingGraphPlugin_Factory.create(factoryProvider9 = DiagnosticMessageGenerator_Factory_Factory.create(dependencyRequestFormatterProvider = DependencyRequestFormatter_Factory.create(processingEnvProvider),
          ElementFormatter_Factory.create())));
      dependencyCycleValidatorProvider = DependencyCycleValidator_Factory.create(dependencyRequestFormatterProvider);
      dependsOnProductionExecutorValidatorProvider = DependsOnProductionExecutorValidator_Factory.create(processingEnvProvider,
          keyFactoryProvider);
      duplicateBindingsValidatorProvider = DuplicateBindingsValidator_Factory.create(declarationFormatterProvider,
          bindCompilerOptionsProvider);
      incompatiblyScopedBindingsValidatorProvider = IncompatiblyScopedBindingsValidator_Factory.create(methodSignatureFormatterProvider,
          bindCompilerOptionsProvider, factoryProvider9);
      injectBindingValidatorProvider = InjectBindingValidator_Factory.create(injectValidatorProvider);
      mapMultibindingValidatorProvider = MapMultibindingValidator_Factory.create(declarationFormatterProvider,
          keyFactoryProvider);
      // The last of the validators that providePluginsProvider gathers in initialize3.
      missingBindingValidatorProvider = MissingBindingValidator_Factory.create(injectBindingRegistryImplProvider,
          factoryProvider9);
    }

    /**
     * Third pass: the plugin set, the plugin holders, the shared graph validator, and the module,
     * creator and component validators that depend on it.
     */
    private void initialize3(final XProcessingEnv processingEnvParam,
        final ImmutableSet<BindingGraphPlugin> externalPluginsParam,
        final ImmutableSet<dagger.spi.BindingGraphPlugin> legacyExternalPluginsParam) {
      NullableBindingValidator_Factory nullableBindingValidatorFactory = (NullableBindingValidator_Factory) (nullableBindingValidatorProvider = NullableBindingValidator_Factory.create(bindCompilerOptionsProvider));
      // Argument order matches validationImmutableSetOfValidationBindingGraphPlugin(): the
      // composite plugin factory, options, eight validator providers, and four dependency-free
      // validator factories.
      providePluginsProvider = BindingGraphValidationModule_ProvidePluginsFactory.create(factoryProvider10,
          bindCompilerOptionsProvider, dependencyCycleValidatorProvider,
          dependsOnProductionExecutorValidatorProvider, duplicateBindingsValidatorProvider,
          incompatiblyScopedBindingsValidatorProvider, injectBindingValidatorProvider,
          mapMultibindingValidatorProvider, missingBindingValidatorProvider, nullableBindingValidatorFactory,
          ProvisionDependencyOnProducerBindingValidator_Factory.create(),
          InvalidProductionBindingScopeValidator_Factory.create(), SetMultibindingValidator_Factory.create(),
          SubcomponentFactoryMethodValidator_Factory.create());
      DiagnosticReporterFactory_Factory diagnosticReporterFactory = (DiagnosticReporterFactory_Factory) (diagnosticReporterFactoryProvider = DiagnosticReporterFactory_Factory.create(messagerProvider,
          factoryProvider9));
      validationBindingGraphPluginsProvider = ValidationBindingGraphPlugins_Factory.create(providePluginsProvider,
          diagnosticReporterFactory, processingEnvProvider, bindCompilerOptionsProvider, processingOptionsProvider);
      // Both plugin sets are wrapped as fixed-instance providers so that
      // ExternalBindingGraphPlugins_Factory can take them.
      legacyExternalPluginsProvider = InstanceFactory.create(legacyExternalPluginsParam);
      externalPluginsProvider = InstanceFactory.create(externalPluginsParam);
      ProcessingEnvironmentModule_FilerFactory filerFactory = (ProcessingEnvironmentModule_FilerFactory) (filerProvider = ProcessingEnvironmentModule_FilerFactory.create(bindCompilerOptionsProvider,
          processingEnvProvider));
      ExternalBindingGraphPlugins_Factory externalBindingGraphPluginsFactory = (ExternalBindingGraphPlugins_Factory) (externalBindingGraphPluginsProvider = ExternalBindingGraphPlugins_Factory.create(legacyExternalPluginsProvider,
          externalPluginsProvider, diagnosticReporterFactoryProvider, filerFactory, processingEnvProvider,
          processingOptionsProvider));
      // Requires the validation and external plugin providers built just above; the local alias is
      // what the module validator receives.
      Provider graphValidatorProvider = bindingGraphValidatorProvider = DoubleCheck.provider(BindingGraphValidator_Factory.create(validationBindingGraphPluginsProvider,
          externalBindingGraphPluginsFactory, bindCompilerOptionsProvider));
      // Needs the graph validator and factoryProvider6, so it runs after both. DoubleCheck makes
      // the module step and the component validator share one.
      moduleValidatorProvider = DoubleCheck.provider(ModuleValidator_Factory.create(anyBindingMethodValidatorProvider,
          methodSignatureFormatterProvider, factoryProvider6, bindingGraphFactoryProvider, graphValidatorProvider,
          injectionAnnotationsProvider, daggerSuperficialValidationProvider, processingEnvProvider));
      Provider creatorValidatorProvider = componentCreatorValidatorProvider = DoubleCheck.provider(ComponentCreatorValidator_Factory.create(methodSignatureFormatterProvider,
          kotlinMetadataUtilProvider));
      // Built last because it takes moduleValidatorProvider and the creator validator assigned
      // just before.
      componentValidatorProvider = DoubleCheck.provider(ComponentValidator_Factory.create(moduleValidatorProvider,
          creatorValidatorProvider, dependencyRequestValidatorProvider, membersInjectionValidatorProvider,
          methodSignatureFormatterProvider, dependencyRequestFactoryProvider,
          daggerSuperficialValidationProvider, kotlinMetadataUtilProvider));
    }

    /**
     * Member injection for an existing processor. Each call rebuilds steps, generators and plugin
     * holders, while scoped objects such as the registry and validators stay the same across
     * calls.
     */
    @Override
    public void inject(DelegateComponentProcessor processor) {
      injectDelegateComponentProcessor(processor);
    }

    /**
     * Sets the four members shared by every processing step: a fresh messager plus the single
     * compiler options, superficial validator and monitoring modules. It returns the same instance
     * so the step builder can use it inline.
     */
    private Object injectMapKeyProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    /**
     * Same four assignments as for the map-key step. Only the messager is a new object; the other
     * three are the injector's scoped instances.
     */
    private Object injectInjectProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectAssistedInjectProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectAssistedFactoryProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectAssistedProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectMonitoringModuleProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectMultibindingAnnotationsProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectBindsInstanceProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    /**
     * The module step receives the same shared superficial validator and monitoring modules as the
     * other twelve steps, on top of its eight constructor arguments.
     */
    private Object injectModuleProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectLazyClassKeyProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    /**
     * Applied after ComponentProcessingStep construction, so the constructor cannot rely on these
     * four members being set.
     */
    private Object injectComponentProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectComponentHjarProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    private Object injectBindingMethodProcessingStep(Object instance) {
      TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, xMessager());
      TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, bindCompilerOptionsProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
      TypeCheckingProcessingStep_MembersInjector.injectMonitoringModules(instance, monitoringModulesProvider.get());
      return instance;
    }

    /**
     * Assigns the processor's seven members in this order. Each helper call builds fresh objects,
     * except the registry and the cache contents, which are the injector's scoped instances.
     */
    private DelegateComponentProcessor injectDelegateComponentProcessor(
        DelegateComponentProcessor instance) {
      // The registry is cast from the raw DoubleCheck provider; it is the same one the inject step
      // and graph factories use.
      DelegateComponentProcessor_MembersInjector.injectInjectBindingRegistry(instance,
          (InjectBindingRegistry) injectBindingRegistryImplProvider.get());
      DelegateComponentProcessor_MembersInjector.injectFactoryGenerator(instance,
          sourceFileGeneratorOfContributionBinding());
      DelegateComponentProcessor_MembersInjector.injectMembersInjectorGenerator(instance,
          sourceFileGeneratorOfMembersInjectionBinding());
      // Builds all thirteen steps now; every step gets its own fresh collaborators, apart from the
      // scoped ones.
      DelegateComponentProcessor_MembersInjector.injectProcessingSteps(instance, immutableListOfXProcessingStep());
      DelegateComponentProcessor_MembersInjector.injectValidationBindingGraphPlugins(instance,
          validationBindingGraphPlugins());
      DelegateComponentProcessor_MembersInjector.injectExternalBindingGraphPlugins(instance,
          externalBindingGraphPlugins());
      // The cache set contains the injector's DoubleCheck instances, so the processor can clear
      // state that the steps and validators share.
      DelegateComponentProcessor_MembersInjector.injectClearableCaches(instance, setOfClearableCache());
      return instance;
    }
  }

  /**
   * Per-graph scope created by TopLevelImplementationComponentFactory. It holds one
   * ComponentWrapperImplementation and one per-file OptionalFactories cache, shared by every
   * CurrentImplementationSubcomponentImpl built through its builders, and reaches injector
   * providers through injectorImpl.
   */
  private static final class TopLevelImplementationComponentImpl implements TopLevelImplementationComponent {
    /**
     * The top-level graph. Each nested subcomponent builds its ComponentNames from this provider,
     * so names are computed against the top-level graph even inside child components.
     */
    private Provider<BindingGraph> bindingGraphProvider;

    private Provider<ComponentWrapperImplementation> componentWrapperImplementationProvider;

    /**
     * Unscoped anonymous provider: every get returns a new builder. It is passed to each
     * subcomponent's child-implementation factory provider.
     */
    private Provider<CurrentImplementationSubcomponent.Builder> currentImplementationSubcomponentBuilderProvider;

    /**
     * DoubleCheck-scoped, giving one cache per top-level component; all OptionalFactories in its
     * subcomponents build on it.
     */
    private Provider perGeneratedFileCacheProvider;

    /**
     * Self-reference handed to builders and, through them, to subcomponents, which read this
     * component's providers.
     */
    private final TopLevelImplementationComponentImpl topLevelImplementationComponentImpl = this;

    private final InjectorImpl injectorImpl;

    /**
     * Stores the injector, then wires the three providers. The graph is only wrapped; nothing is
     * built until a provider is asked.
     */
    private TopLevelImplementationComponentImpl(InjectorImpl injectorImpl, BindingGraph bindingGraphParam) {
      this.injectorImpl = injectorImpl;
      initialize(bindingGraphParam);
    }

    private void initialize(final BindingGraph bindingGraphParam) {
      currentImplementationSubcomponentBuilderProvider = new Provider<CurrentImplementationSubcomponent.Builder>() {
        @Override
        public CurrentImplementationSubcomponent.Builder get() {
          // Qualified this reaches the outer fields from the anonymous class. Each get produces an
          // independent builder with no parameters set.
          return new CurrentImplementationSubcomponentBuilder(TopLevelImplementationComponentImpl.this.injectorImpl,
              TopLevelImplementationComponentImpl.this.topLevelImplementationComponentImpl);
        }
      };
      perGeneratedFileCacheProvider = DoubleCheck.provider(OptionalFactories_PerGeneratedFileCache_Factory.create());
      // Assigns bindingGraphProvider inline and builds the wrapper from it, memoized so that every
      // subcomponent sees the same wrapper.
      componentWrapperImplementationProvider = DoubleCheck.provider(ComponentWrapperImplementation_Factory.create(bindingGraphProvider = InstanceFactory.create(bindingGraphParam)));
    }

    @Override
    public CurrentImplementationSubcomponent.Builder currentImplementationSubcomponentBuilder() {
      // Returns a new builder on each call, so builder state is never shared; all four setters
      // must be called before build.
      return new CurrentImplementationSubcomponentBuilder(injectorImpl, topLevelImplementationComponentImpl);
    }
  }

  /**
   * Scope for one ComponentImplementation. From a binding graph and optional parent objects, it
   * wires request representations, framework-instance creation expressions and binding
   * representations around one ComponentImplementation and one ComponentRequestRepresentations,
   * both DoubleCheck-scoped. Each field of a ..._Factory type is an assisted-injection factory,
   * and the matching numbered provider wraps it so that consumers receive its Factory interface.
   */
  private static final class CurrentImplementationSubcomponentImpl implements CurrentImplementationSubcomponent {
    private AnonymousProviderCreationExpression_Factory anonymousProviderCreationExpressionProvider;

    private AssistedFactoryRequestRepresentation_Factory assistedFactoryRequestRepresentationProvider;

    /**
     * This component's own graph, as opposed to the top-level graph that ComponentNames reads.
     */
    private Provider<BindingGraph> bindingGraphProvider;

    private Provider componentCreatorImplementationFactoryProvider;

    /**
     * A DelegateFactory whose target is set at the end of initialize4. Before that, any get on it
     * throws IllegalStateException.
     */
    private Provider<ComponentImplementation> componentImplementationProvider;

    private ComponentInstanceRequestRepresentation_Factory componentInstanceRequestRepresentationProvider;

    private ComponentMethodRequestRepresentation_Factory componentMethodRequestRepresentationProvider;

    private Provider<ComponentNames> componentNamesProvider;

    private ComponentProvisionRequestRepresentation_Factory componentProvisionRequestRepresentationProvider;

    /**
     * Also a DelegateFactory, whose target is a DoubleCheck set in initialize4, so each
     * subcomponent has one ComponentRequestRepresentations.
     */
    private Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider;

    /**
     * DoubleCheck-scoped, but its factory holds the implementation placeholder, so it must not be
     * resolved before initialize4 finishes.
     */
    private Provider<ComponentRequirementExpressions> componentRequirementExpressionsProvider;

    private ComponentRequirementRequestRepresentation_Factory componentRequirementRequestRepresentationProvider;

    private DelegateRequestRepresentation_Factory delegateRequestRepresentationProvider;

    private DelegatingFrameworkInstanceCreationExpression_Factory delegatingFrameworkInstanceCreationExpressionProvider;

    private DependencyMethodProducerCreationExpression_Factory dependencyMethodProducerCreationExpressionProvider;

    private DependencyMethodProviderCreationExpression_Factory dependencyMethodProviderCreationExpressionProvider;

    private DerivedFromFrameworkInstanceRequestRepresentation_Factory derivedFromFrameworkInstanceRequestRepresentationProvider;

    private DirectInstanceBindingRepresentation_Factory directInstanceBindingRepresentationProvider;

    /**
     * Numbered providers follow creation order across the four passes, from factoryProvider
     * (members-injection request representations) to factoryProvider36 (production binding
     * representations). All but factoryProvider20 wrap an assisted factory field of this class.
     */
    private Provider factoryProvider;

    private Provider factoryProvider10;

    private Provider factoryProvider11;

    private Provider factoryProvider12;

    private Provider factoryProvider13;

    private Provider factoryProvider14;

    private Provider factoryProvider15;

    private Provider factoryProvider16;

    private Provider factoryProvider17;

    private Provider factoryProvider18;

    private Provider factoryProvider19;

    private Provider factoryProvider2;

    /**
     * The third placeholder: a DelegateFactory given to the static factory instance supplier in
     * initialize2 and pointed at the framework-instance binding representation factory in
     * initialize4.
     */
    private Provider factoryProvider20;

    private Provider factoryProvider21;

    private Provider factoryProvider22;

    private Provider factoryProvider23;

    private Provider factoryProvider24;

    private Provider factoryProvider25;

    private Provider factoryProvider26;

    private Provider factoryProvider27;

    private Provider factoryProvider28;

    private Provider factoryProvider29;

    private Provider factoryProvider3;

    private Provider factoryProvider30;

    private Provider factoryProvider31;

    private Provider factoryProvider32;

    private Provider factoryProvider33;

    private Provider factoryProvider34;

    private Provider factoryProvider35;

    private Provider factoryProvider36;

    private Provider factoryProvider4;

    private Provider factoryProvider5;

    private Provider factoryProvider6;

    private Provider factoryProvider7;

    private Provider factoryProvider8;

    private Provider factoryProvider9;

    private FrameworkInstanceBindingRepresentation_Factory frameworkInstanceBindingRepresentationProvider;

    private ImmediateFutureRequestRepresentation_Factory immediateFutureRequestRepresentationProvider;

    private InjectionOrProvisionProviderCreationExpression_Factory injectionOrProvisionProviderCreationExpressionProvider;

    private MapFactoryCreationExpression_Factory mapFactoryCreationExpressionProvider;

    private MapRequestRepresentation_Factory mapRequestRepresentationProvider;

    private MembersInjectionBindingRepresentation_Factory membersInjectionBindingRepresentationProvider;

    /**
     * DoubleCheck-scoped. One MembersInjectionMethods per component is shared by the
     * members-injection and simple-method request representations.
     */
    private Provider membersInjectionMethodsProvider;

    private MembersInjectionRequestRepresentation_Factory membersInjectionRequestRepresentationProvider;

    private MembersInjectorProviderCreationExpression_Factory membersInjectorProviderCreationExpressionProvider;

    /**
     * Unscoped, but every OptionalFactories it builds sits on the top-level component's single
     * per-file cache.
     */
    private Provider optionalFactoriesProvider;

    private OptionalFactoryInstanceCreationExpression_Factory optionalFactoryInstanceCreationExpressionProvider;

    private OptionalRequestRepresentation_Factory optionalRequestRepresentationProvider;

    /**
     * The three parent inputs come from the builder as Optionals; empty ones pass the builder's
     * checks.
     */
    private Provider<Optional<ComponentImplementation>> parentImplementationProvider;

    private Provider<Optional<ComponentRequestRepresentations>> parentRequestRepresentationsProvider;

    private Provider<Optional<ComponentRequirementExpressions>> parentRequirementExpressionsProvider;

    private PrivateMethodRequestRepresentation_Factory privateMethodRequestRepresentationProvider;

    private ProducerCreationExpression_Factory producerCreationExpressionProvider;

    private ProducerFromProviderCreationExpression_Factory producerFromProviderCreationExpressionProvider;

    private ProducerNodeInstanceRequestRepresentation_Factory producerNodeInstanceRequestRepresentationProvider;

    private ProductionBindingRepresentation_Factory productionBindingRepresentationProvider;

    /**
     * Built from the top-level builder provider and this component's implementation, request
     * representations and requirement expressions; ComponentImplementation_Factory takes it in
     * initialize4.
     */
    private Provider<ComponentImplementation.ChildComponentImplementationFactory> provideChildComponentImplementationFactoryProvider;

    /**
     * Combines this component's implementation with the top-level wrapper implementation and the
     * compiler options; it is read by OptionalFactories and ComponentImplementation.
     */
    private Provider<GeneratedImplementation> provideTopLevelImplementationProvider;

    private ProviderInstanceRequestRepresentation_Factory providerInstanceRequestRepresentationProvider;

    private ProviderInstanceSupplier_Factory providerInstanceSupplierProvider;

    private ProvisionBindingRepresentation_Factory provisionBindingRepresentationProvider;

    private SetFactoryCreationExpression_Factory setFactoryCreationExpressionProvider;

    private SetRequestRepresentation_Factory setRequestRepresentationProvider;

    private SimpleMethodRequestRepresentation_Factory simpleMethodRequestRepresentationProvider;

    private StaticFactoryInstanceSupplier_Factory staticFactoryInstanceSupplierProvider;

    private SubcomponentCreatorRequestRepresentation_Factory subcomponentCreatorRequestRepresentationProvider;

    private SwitchingProviderInstanceSupplier_Factory switchingProviderInstanceSupplierProvider;

    /**
     * Raw field, same object as the typed local in initialize2. The switching-provider supplier
     * takes the field, while the direct-instance binding representation takes the local.
     */
    private Provider unscopedDirectInstanceRequestRepresentationFactoryProvider;

    private Provider unscopedFrameworkInstanceCreationExpressionFactoryProvider;

    /**
     * Self-reference kept alongside the injector and top-level component for use in nested wiring.
     */
    private final CurrentImplementationSubcomponentImpl currentImplementationSubcomponentImpl = this;

    private final InjectorImpl injectorImpl;

    private final TopLevelImplementationComponentImpl topLevelImplementationComponentImpl;

    /**
     * Stores the two enclosing scopes, then runs four initialize passes in order. Later passes
     * read fields from earlier ones: initialize2 wraps the provision request representation
     * created at the end of initialize, and initialize4 reads factories from all three earlier
     * passes.
     */
    private CurrentImplementationSubcomponentImpl(InjectorImpl injectorImpl,
        TopLevelImplementationComponentImpl topLevelImplementationComponentImpl, BindingGraph bindingGraphParam,
        Optional<ComponentImplementation> parentImplementationParam,
        Optional<ComponentRequestRepresentations> parentRequestRepresentationsParam,
        Optional<ComponentRequirementExpressions> parentRequirementExpressionsParam) {
      this.injectorImpl = injectorImpl;
      this.topLevelImplementationComponentImpl = topLevelImplementationComponentImpl;
      initialize(bindingGraphParam, parentImplementationParam, parentRequestRepresentationsParam,
          parentRequirementExpressionsParam);
      initialize2(bindingGraphParam, parentImplementationParam, parentRequestRepresentationsParam,
          parentRequirementExpressionsParam);
      initialize3(bindingGraphParam, parentImplementationParam, parentRequestRepresentationsParam,
          parentRequirementExpressionsParam);
      initialize4(bindingGraphParam, parentImplementationParam, parentRequestRepresentationsParam,
          parentRequirementExpressionsParam);
    }

    /**
     * First pass: wraps the fixed inputs, creates the implementation and request-representations
     * placeholders, and wires the request-representation factories that need only those, the graph
     * and the injector's providers.
     */
    private void initialize(final BindingGraph bindingGraphParam,
        final Optional<ComponentImplementation> parentImplementationParam,
        final Optional<ComponentRequestRepresentations> parentRequestRepresentationsParam,
        final Optional<ComponentRequirementExpressions> parentRequirementExpressionsParam) {
      // Read only by ComponentImplementation_Factory in initialize4.
      parentImplementationProvider = InstanceFactory.create(parentImplementationParam);
      // Delegates break the cycles between the implementation and its request representations; set in initialize4.
      componentImplementationProvider = new DelegateFactory<>();
      parentRequestRepresentationsProvider = InstanceFactory.create(parentRequestRepresentationsParam);
      bindingGraphProvider = InstanceFactory.create(bindingGraphParam);
      // Assigns parentRequirementExpressionsProvider inline. The DoubleCheck wrapper is built on
      // the implementation placeholder, so it works only once initialize4 has set that
      // placeholder.
      componentRequirementExpressionsProvider = DoubleCheck.provider(ComponentRequirementExpressions_Factory.create(parentRequirementExpressionsProvider = InstanceFactory.create(parentRequirementExpressionsParam),
          bindingGraphProvider, componentImplementationProvider));
      // The local and the field are the same placeholder. MembersInjectionMethods and many
      // factories below receive it before it has a target.
      DelegateFactory requestRepresentationsDelegate = (DelegateFactory) (componentRequestRepresentationsProvider = new DelegateFactory<>());
      // Chain, innermost first: DoubleCheck MembersInjectionMethods, its request representation
      // factory, that factory's provider, the members-injection binding representation, and
      // finally factoryProvider2, which ComponentRequestRepresentations receives.
      factoryProvider2 = MembersInjectionBindingRepresentation_Factory_Impl.createFactoryProvider(membersInjectionBindingRepresentationProvider = MembersInjectionBindingRepresentation_Factory.create(factoryProvider = MembersInjectionRequestRepresentation_Factory_Impl.createFactoryProvider(membersInjectionRequestRepresentationProvider = MembersInjectionRequestRepresentation_Factory.create(membersInjectionMethodsProvider = DoubleCheck.provider(MembersInjectionMethods_Factory.create(componentImplementationProvider,
          requestRepresentationsDelegate, bindingGraphProvider, injectorImpl.processingEnvProvider))))));
      factoryProvider3 = ComponentMethodRequestRepresentation_Factory_Impl.createFactoryProvider(componentMethodRequestRepresentationProvider = ComponentMethodRequestRepresentation_Factory.create(componentImplementationProvider,
          injectorImpl.processingEnvProvider));
      factoryProvider4 = ImmediateFutureRequestRepresentation_Factory_Impl.createFactoryProvider(immediateFutureRequestRepresentationProvider = ImmediateFutureRequestRepresentation_Factory.create(injectorImpl.processingEnvProvider));
      factoryProvider5 = PrivateMethodRequestRepresentation_Factory_Impl.createFactoryProvider(privateMethodRequestRepresentationProvider = PrivateMethodRequestRepresentation_Factory.create(componentImplementationProvider,
          injectorImpl.processingEnvProvider, injectorImpl.bindCompilerOptionsProvider));
      // The simple-method factory needs both placeholders and the requirement expressions. Its
      // local alias goes to the assisted-factory representation created next.
      Provider simpleMethodFactoryProvider = factoryProvider6 = SimpleMethodRequestRepresentation_Factory_Impl.createFactoryProvider(simpleMethodRequestRepresentationProvider = SimpleMethodRequestRepresentation_Factory.create(membersInjectionMethodsProvider,
          injectorImpl.bindCompilerOptionsProvider, injectorImpl.processingEnvProvider,
          componentRequestRepresentationsProvider, componentRequirementExpressionsProvider,
          componentImplementationProvider));
      factoryProvider7 = AssistedFactoryRequestRepresentation_Factory_Impl.createFactoryProvider(assistedFactoryRequestRepresentationProvider = AssistedFactoryRequestRepresentation_Factory.create(bindingGraphProvider,
          componentImplementationProvider, simpleMethodFactoryProvider));
      factoryProvider8 = ComponentInstanceRequestRepresentation_Factory_Impl.createFactoryProvider(componentInstanceRequestRepresentationProvider = ComponentInstanceRequestRepresentation_Factory.create(componentImplementationProvider));
      // Created here but wrapped as factoryProvider9 at the start of initialize2, so initialize2
      // must follow this pass.
      componentProvisionRequestRepresentationProvider = ComponentProvisionRequestRepresentation_Factory.create(bindingGraphProvider,
          componentImplementationProvider, componentRequirementExpressionsProvider,
          injectorImpl.bindCompilerOptionsProvider);
    }

    /**
     * Second pass: request representations for direct instances, their unscoped aggregate factory,
     * the direct-instance binding representation, and the switching and static provider suppliers.
     */
    private void initialize2(final BindingGraph bindingGraphParam,
        final Optional<ComponentImplementation> parentImplementationParam,
        final Optional<ComponentRequestRepresentations> parentRequestRepresentationsParam,
        final Optional<ComponentRequirementExpressions> parentRequirementExpressionsParam) {
      factoryProvider9 = ComponentProvisionRequestRepresentation_Factory_Impl.createFactoryProvider(componentProvisionRequestRepresentationProvider);
      factoryProvider10 = ComponentRequirementRequestRepresentation_Factory_Impl.createFactoryProvider(componentRequirementRequestRepresentationProvider = ComponentRequirementRequestRepresentation_Factory.create(componentRequirementExpressionsProvider));
      factoryProvider11 = DelegateRequestRepresentation_Factory_Impl.createFactoryProvider(delegateRequestRepresentationProvider = DelegateRequestRepresentation_Factory.create(componentRequestRepresentationsProvider,
          injectorImpl.bindsTypeCheckerProvider, injectorImpl.processingEnvProvider));
      factoryProvider12 = MapRequestRepresentation_Factory_Impl.createFactoryProvider(mapRequestRepresentationProvider = MapRequestRepresentation_Factory.create(injectorImpl.processingEnvProvider,
          bindingGraphProvider, componentImplementationProvider, componentRequestRepresentationsProvider));
      factoryProvider13 = OptionalRequestRepresentation_Factory_Impl.createFactoryProvider(optionalRequestRepresentationProvider = OptionalRequestRepresentation_Factory.create(componentImplementationProvider,
          componentRequestRepresentationsProvider, injectorImpl.processingEnvProvider));
      factoryProvider14 = SetRequestRepresentation_Factory_Impl.createFactoryProvider(setRequestRepresentationProvider = SetRequestRepresentation_Factory.create(bindingGraphProvider,
          componentImplementationProvider, componentRequestRepresentationsProvider,
          injectorImpl.processingEnvProvider));
      Provider subcomponentCreatorFactoryProvider = factoryProvider15 = SubcomponentCreatorRequestRepresentation_Factory_Impl.createFactoryProvider(subcomponentCreatorRequestRepresentationProvider = SubcomponentCreatorRequestRepresentation_Factory.create(componentImplementationProvider));
      // Collects ten request-representation factories in this argument order: assisted factory,
      // component instance, component provision, component requirement, delegate, map, optional,
      // set, simple method and subcomponent creator.
      UnscopedDirectInstanceRequestRepresentationFactory_Factory unscopedDirectInstanceFactory = (UnscopedDirectInstanceRequestRepresentationFactory_Factory) (unscopedDirectInstanceRequestRepresentationFactoryProvider = UnscopedDirectInstanceRequestRepresentationFactory_Factory.create(factoryProvider7,
          factoryProvider8, factoryProvider9, factoryProvider10, factoryProvider11, factoryProvider12,
          factoryProvider13, factoryProvider14, factoryProvider6, subcomponentCreatorFactoryProvider));
      // The direct-instance binding representation gets the component-method, immediate-future and
      // private-method factories plus the unscoped aggregate.
      factoryProvider16 = DirectInstanceBindingRepresentation_Factory_Impl.createFactoryProvider(directInstanceBindingRepresentationProvider = DirectInstanceBindingRepresentation_Factory.create(bindingGraphProvider,
          componentImplementationProvider, factoryProvider3, factoryProvider4, factoryProvider5, unscopedDirectInstanceFactory));
      factoryProvider17 = DerivedFromFrameworkInstanceRequestRepresentation_Factory_Impl.createFactoryProvider(derivedFromFrameworkInstanceRequestRepresentationProvider = DerivedFromFrameworkInstanceRequestRepresentation_Factory.create(injectorImpl.processingEnvProvider,
          injectorImpl.bindsTypeCheckerProvider));
      factoryProvider18 = ProducerNodeInstanceRequestRepresentation_Factory_Impl.createFactoryProvider(producerNodeInstanceRequestRepresentationProvider = ProducerNodeInstanceRequestRepresentation_Factory.create(injectorImpl.processingEnvProvider,
          componentImplementationProvider));
      // Uses the raw field of the unscoped direct-instance factory, the same object as the local
      // passed above.
      factoryProvider19 = SwitchingProviderInstanceSupplier_Factory_Impl.createFactoryProvider(switchingProviderInstanceSupplierProvider = SwitchingProviderInstanceSupplier_Factory.create(bindingGraphProvider,
          componentImplementationProvider, unscopedDirectInstanceRequestRepresentationFactoryProvider));
      // The static supplier receives the factoryProvider20 placeholder because the factory it
      // needs is only built in initialize4.
      factoryProvider21 = StaticFactoryInstanceSupplier_Factory_Impl.createFactoryProvider(staticFactoryInstanceSupplierProvider = StaticFactoryInstanceSupplier_Factory.create(factoryProvider20 = new DelegateFactory()));
    }

    /**
     * Third pass: the framework-instance creation expression factories, the top-level
     * implementation provider, optional factories, and the provider-instance supplier.
     */
    private void initialize3(final BindingGraph bindingGraphParam,
        final Optional<ComponentImplementation> parentImplementationParam,
        final Optional<ComponentRequestRepresentations> parentRequestRepresentationsParam,
        final Optional<ComponentRequirementExpressions> parentRequirementExpressionsParam) {
      factoryProvider22 = AnonymousProviderCreationExpression_Factory_Impl.createFactoryProvider(anonymousProviderCreationExpressionProvider = AnonymousProviderCreationExpression_Factory.create(componentRequestRepresentationsProvider,
          componentImplementationProvider));
      factoryProvider23 = DelegatingFrameworkInstanceCreationExpression_Factory_Impl.createFactoryProvider(delegatingFrameworkInstanceCreationExpressionProvider = DelegatingFrameworkInstanceCreationExpression_Factory.create(componentImplementationProvider,
          componentRequestRepresentationsProvider, injectorImpl.bindCompilerOptionsProvider));
      factoryProvider24 = DependencyMethodProducerCreationExpression_Factory_Impl.createFactoryProvider(dependencyMethodProducerCreationExpressionProvider = DependencyMethodProducerCreationExpression_Factory.create(componentImplementationProvider,
          componentRequirementExpressionsProvider, bindingGraphProvider));
      factoryProvider25 = DependencyMethodProviderCreationExpression_Factory_Impl.createFactoryProvider(dependencyMethodProviderCreationExpressionProvider = DependencyMethodProviderCreationExpression_Factory.create(componentImplementationProvider,
          componentRequirementExpressionsProvider, injectorImpl.bindCompilerOptionsProvider,
          bindingGraphProvider));
      factoryProvider26 = InjectionOrProvisionProviderCreationExpression_Factory_Impl.createFactoryProvider(injectionOrProvisionProviderCreationExpressionProvider = InjectionOrProvisionProviderCreationExpression_Factory.create(componentImplementationProvider,
          componentRequestRepresentationsProvider, injectorImpl.processingEnvProvider));
      factoryProvider27 = MapFactoryCreationExpression_Factory_Impl.createFactoryProvider(mapFactoryCreationExpressionProvider = MapFactoryCreationExpression_Factory.create(injectorImpl.processingEnvProvider,
          componentImplementationProvider, componentRequestRepresentationsProvider, bindingGraphProvider));
      factoryProvider28 = MembersInjectorProviderCreationExpression_Factory_Impl.createFactoryProvider(membersInjectorProviderCreationExpressionProvider = MembersInjectorProviderCreationExpression_Factory.create(componentImplementationProvider,
          componentRequestRepresentationsProvider));
      // Reads the top-level component's wrapper implementation, so every subcomponent's top-level
      // implementation is built from that shared wrapper.
      provideTopLevelImplementationProvider = CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideTopLevelImplementationFactory.create(componentImplementationProvider,
          topLevelImplementationComponentImpl.componentWrapperImplementationProvider,
          injectorImpl.bindCompilerOptionsProvider);
      // OptionalFactories combines the top-level per-file cache with the top-level implementation,
      // and the optional instance expression adds this component's placeholders.
      factoryProvider29 = OptionalFactoryInstanceCreationExpression_Factory_Impl.createFactoryProvider(optionalFactoryInstanceCreationExpressionProvider = OptionalFactoryInstanceCreationExpression_Factory.create(optionalFactoriesProvider = OptionalFactories_Factory.create(topLevelImplementationComponentImpl.perGeneratedFileCacheProvider,
          provideTopLevelImplementationProvider), componentImplementationProvider,
          componentRequestRepresentationsProvider));
      factoryProvider30 = ProducerCreationExpression_Factory_Impl.createFactoryProvider(producerCreationExpressionProvider = ProducerCreationExpression_Factory.create(componentImplementationProvider,
          componentRequestRepresentationsProvider));
      Provider setFactoryCreationFactoryProvider = factoryProvider31 = SetFactoryCreationExpression_Factory_Impl.createFactoryProvider(setFactoryCreationExpressionProvider = SetFactoryCreationExpression_Factory.create(componentImplementationProvider,
          componentRequestRepresentationsProvider, bindingGraphProvider));
      // Collects ten creation-expression factories, from anonymous provider through set factory,
      // plus the implementation and requirement expressions. The production binding representation
      // also reads it, through its raw field, in initialize4.
      UnscopedFrameworkInstanceCreationExpressionFactory_Factory unscopedFrameworkInstanceFactory = (UnscopedFrameworkInstanceCreationExpressionFactory_Factory) (unscopedFrameworkInstanceCreationExpressionFactoryProvider = UnscopedFrameworkInstanceCreationExpressionFactory_Factory.create(componentImplementationProvider,
          componentRequirementExpressionsProvider, factoryProvider22, factoryProvider23, factoryProvider24,
          factoryProvider25, factoryProvider26, factoryProvider27, factoryProvider28, factoryProvider29,
          factoryProvider30, setFactoryCreationFactoryProvider));
      factoryProvider32 = ProviderInstanceSupplier_Factory_Impl.createFactoryProvider(providerInstanceSupplierProvider = ProviderInstanceSupplier_Factory.create(componentImplementationProvider,
          unscopedFrameworkInstanceFactory, BindingRepresentations_Factory.create()));
    }

    /**
     * Fourth pass: closes all three cycles by building the real targets and setting each
     * DelegateFactory; the implementation is set last.
     */
    private void initialize4(final BindingGraph bindingGraphParam,
        final Optional<ComponentImplementation> parentImplementationParam,
        final Optional<ComponentRequestRepresentations> parentRequestRepresentationsParam,
        final Optional<ComponentRequirementExpressions> parentRequirementExpressionsParam) {
      // The provider-instance request representation chooses among the switching, static and plain
      // provider suppliers created in earlier passes.
      factoryProvider33 = ProviderInstanceRequestRepresentation_Factory_Impl.createFactoryProvider(providerInstanceRequestRepresentationProvider = ProviderInstanceRequestRepresentation_Factory.create(factoryProvider19,
          factoryProvider21, factoryProvider32, componentImplementationProvider,
          injectorImpl.processingEnvProvider));
      Provider producerFromProviderFactoryProvider = factoryProvider34 = ProducerFromProviderCreationExpression_Factory_Impl.createFactoryProvider(producerFromProviderCreationExpressionProvider = ProducerFromProviderCreationExpression_Factory.create());
      // Gathers six factories: delegate, derived-from-framework-instance, immediate future,
      // producer node, provider instance and producer-from-provider.
      FrameworkInstanceBindingRepresentation_Factory frameworkInstanceFactory = frameworkInstanceBindingRepresentationProvider = FrameworkInstanceBindingRepresentation_Factory.create(bindingGraphProvider,
          componentImplementationProvider, factoryProvider11, factoryProvider17, factoryProvider4,
          factoryProvider18, factoryProvider33, producerFromProviderFactoryProvider);
      // Closes the cycle from the framework-instance binding representation through the
      // provider-instance request representation and the static supplier, which received the
      // factoryProvider20 placeholder back in initialize2.
      DelegateFactory.setDelegate(factoryProvider20,
          FrameworkInstanceBindingRepresentation_Factory_Impl.createFactoryProvider(frameworkInstanceFactory));
      // The provision representation gets factoryProvider20, now set, and the direct-instance
      // factory from initialize2.
      factoryProvider35 = ProvisionBindingRepresentation_Factory_Impl.createFactoryProvider(provisionBindingRepresentationProvider = ProvisionBindingRepresentation_Factory.create(factoryProvider16,
          factoryProvider20, bindingGraphProvider, componentImplementationProvider));
      Provider productionBindingFactoryProvider = factoryProvider36 = ProductionBindingRepresentation_Factory_Impl.createFactoryProvider(productionBindingRepresentationProvider = ProductionBindingRepresentation_Factory.create(componentImplementationProvider,
          factoryProvider17, factoryProvider18, unscopedFrameworkInstanceCreationExpressionFactoryProvider,
          BindingRepresentations_Factory.create()));
      // Sets the request-representations placeholder to one DoubleCheck
      // ComponentRequestRepresentations, built from the parent's representations,
      // members-injection, provision and production binding representation factories.
      DelegateFactory.setDelegate(componentRequestRepresentationsProvider,
          DoubleCheck.provider(ComponentRequestRepresentations_Factory.create(parentRequestRepresentationsProvider,
          bindingGraphProvider, componentImplementationProvider, componentRequirementExpressionsProvider,
          factoryProvider2, factoryProvider35, productionBindingFactoryProvider, injectorImpl.processingEnvProvider)));
      // Takes the top-level builder provider and this component's three placeholders.
      provideChildComponentImplementationFactoryProvider = CurrentImplementationSubcomponent_ChildComponentImplementationFactoryModule_ProvideChildComponentImplementationFactoryFactory.create(topLevelImplementationComponentImpl.currentImplementationSubcomponentBuilderProvider,
          componentImplementationProvider, componentRequestRepresentationsProvider,
          componentRequirementExpressionsProvider);
      componentCreatorImplementationFactoryProvider = ComponentCreatorImplementationFactory_Factory.create(injectorImpl.bindCompilerOptionsProvider,
          componentImplementationProvider);
      // Uses the top-level binding graph and the injector's key factory, not this component's
      // graph.
      ComponentNames_Factory componentNamesFactory = (ComponentNames_Factory) (componentNamesProvider = ComponentNames_Factory.create(injectorImpl.bindCompilerOptionsProvider,
          topLevelImplementationComponentImpl.bindingGraphProvider, injectorImpl.keyFactoryProvider));
      // Set last because its factory takes nearly every provider above. DoubleCheck gives one
      // ComponentImplementation per subcomponent.
      DelegateFactory.setDelegate(componentImplementationProvider,
          DoubleCheck.provider(ComponentImplementation_Factory.create(parentImplementationProvider,
          provideChildComponentImplementationFactoryProvider, provideTopLevelImplementationProvider,
          componentRequestRepresentationsProvider, componentCreatorImplementationFactoryProvider,
          bindingGraphProvider, componentNamesFactory, injectorImpl.bindCompilerOptionsProvider,
          injectorImpl.messagerProvider, injectorImpl.processingEnvProvider)));
    }

    @Override
    public ComponentImplementation componentImplementation() {
      // DoubleCheck makes every call return the same instance; the first call triggers
      // construction of the whole chain.
      return componentImplementationProvider.get();
    }
  }

  /**
   * Collects the four inputs for one subcomponent. Each build call creates a new, independent
   * CurrentImplementationSubcomponentImpl sharing the same injector and top-level component.
   */
  private static final class CurrentImplementationSubcomponentBuilder
      implements CurrentImplementationSubcomponent.Builder {
    private BindingGraph bindingGraph;

    private Optional<ComponentImplementation> parentImplementation;

    private Optional<ComponentRequestRepresentations> parentRequestRepresentations;

    private Optional<ComponentRequirementExpressions> parentRequirementExpressions;

    private final InjectorImpl injectorImpl;

    private final TopLevelImplementationComponentImpl topLevelImplementationComponentImpl;

    private CurrentImplementationSubcomponentBuilder(InjectorImpl injectorImpl,
        TopLevelImplementationComponentImpl topLevelImplementationComponentImpl) {
      this.injectorImpl = injectorImpl;
      this.topLevelImplementationComponentImpl = topLevelImplementationComponentImpl;
    }

    @Override
    public CurrentImplementationSubcomponentBuilder bindingGraph(BindingGraph bindingGraph) {
      // Each setter rejects null with a NullPointerException, so an empty Optional is the only way
      // to say that a parent input is absent.
      this.bindingGraph = Preconditions.checkNotNull(bindingGraph);
      return this;
    }

    @Override
    public CurrentImplementationSubcomponentBuilder parentImplementation(
        Optional<ComponentImplementation> parentImplementation) {
      this.parentImplementation = Preconditions.checkNotNull(parentImplementation);
      return this;
    }

    @Override
    public CurrentImplementationSubcomponentBuilder parentRequestRepresentations(
        Optional<ComponentRequestRepresentations> parentRequestRepresentations) {
      this.parentRequestRepresentations = Preconditions.checkNotNull(parentRequestRepresentations);
      return this;
    }

    @Override
    public CurrentImplementationSubcomponentBuilder parentRequirementExpressions(
        Optional<ComponentRequirementExpressions> parentRequirementExpressions) {
      this.parentRequirementExpressions = Preconditions.checkNotNull(parentRequirementExpressions);
      return this;
    }

    @Override
    public CurrentImplementationSubcomponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class if any of
      // the four setters was never called; setters may be called more than once, and the last
      // value wins.
      Preconditions.checkBuilderRequirement(bindingGraph, BindingGraph.class);
      Preconditions.checkBuilderRequirement(parentImplementation, Optional.class);
      Preconditions.checkBuilderRequirement(parentRequestRepresentations, Optional.class);
      Preconditions.checkBuilderRequirement(parentRequirementExpressions, Optional.class);
      // Passes both enclosing scopes through, so the new subcomponent uses the injector's
      // providers and the top-level component's shared cache and wrapper.
      return new CurrentImplementationSubcomponentImpl(injectorImpl, topLevelImplementationComponentImpl,
          bindingGraph, parentImplementation, parentRequestRepresentations, parentRequirementExpressions);
    }
  }

  /**
   * Created by componentGenerator() with the injector; each create call makes a separate top-level
   * component with its own scoped cache and wrapper.
   */
  private static final class TopLevelImplementationComponentFactory implements TopLevelImplementationComponent.Factory {
    private final InjectorImpl injectorImpl;

    private TopLevelImplementationComponentFactory(InjectorImpl injectorImpl) {
      this.injectorImpl = injectorImpl;
    }

    @Override
    public TopLevelImplementationComponent create(BindingGraph bindingGraph) {
      // A null graph fails here with a NullPointerException before any wiring of the top-level
      // component.
      Preconditions.checkNotNull(bindingGraph);
      return new TopLevelImplementationComponentImpl(injectorImpl, bindingGraph);
    }
  }
}
