/*
 * Describes a production binding whose value is taken from the production component or one of its
 * dependencies. Kind, production binding type, unique contribution type, non-null result and an
 * empty dependency set are fixed by overrides. Other properties are set through builder(), and
 * AutoValue supplies the concrete class, equality and toBuilder copying.
 */
package dagger.internal.codegen.binding;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CheckReturnValue;

import dagger.internal.codegen.base.ContributionType;
import dagger.internal.codegen.model.BindingKind;
import dagger.internal.codegen.model.DependencyRequest;
import dagger.internal.codegen.xprocessing.Nullability;

import java.util.Optional;

/**
 * Production binding that delegates to a production object provided by the production component or
 * one of its dependencies.
 */
@AutoValue
@CheckReturnValue
public abstract class ComponentDependencyProductionBinding extends ContributionBinding {
  @Override
  public BindingKind kind() {
    return BindingKind.COMPONENT_PRODUCTION;
  }

  @Override
  public Optional<BindingType> optionalBindingType() {
    return Optional.of(BindingType.PRODUCTION);
  }

  @Override
  public ContributionType contributionType() {
    return ContributionType.UNIQUE;
  }

  /**
   * Fixed to non-nullable; the provision counterpart instead sets nullability per instance through
   * its builder.
   */
  @Override
  public Nullability nullability() {
    return Nullability.NOT_NULLABLE;
  }

  /**
   * Always empty: the binding declares no dependency requests of its own.
   */
  @Override
  public ImmutableSet<DependencyRequest> dependencies() {
    return ImmutableSet.of();
  }

  /**
   * Sole entry point for new instances; the caller must fill the builder's required properties
   * before building.
   */
  static ComponentDependencyProductionBinding.Builder builder() {
    return new $AutoValue_ComponentDependencyProductionBinding.Builder();
  }

  /**
   * Redeclared abstract so that AutoValue implements both equality and hashing from the binding's
   * properties.
   */
  @Override
  public abstract boolean equals(Object obj);

  @Override
  public abstract int hashCode();

  @Override
  public abstract ComponentDependencyProductionBinding.Builder toBuilder();

  @AutoValue.Builder
  abstract static class Builder
      extends ContributionBinding.Builder<
          ComponentDependencyProductionBinding, ComponentDependencyProductionBinding.Builder> {}
}
