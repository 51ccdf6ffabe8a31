/*
 * Describes a provision binding that delegates to a component dependency. Kind, provision binding
 * type, unique contribution type and an empty dependency set are fixed by overrides. Nullability
 * is left open and set through the builder. AutoValue supplies the concrete class, equality and
 * toBuilder copying.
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
 * A binding that delegates to a component dependency.
 */
@AutoValue
@CheckReturnValue
public abstract class ComponentDependencyProvisionBinding extends ContributionBinding {
  @Override
  public BindingKind kind() {
    return BindingKind.COMPONENT_PROVISION;
  }

  @Override
  public Optional<BindingType> optionalBindingType() {
    return Optional.of(BindingType.PROVISION);
  }

  @Override
  public ContributionType contributionType() {
    return ContributionType.UNIQUE;
  }

  /**
   * Always empty, so this binding reports no requests of its own.
   */
  @Override
  public ImmutableSet<DependencyRequest> dependencies() {
    return ImmutableSet.of();
  }

  static ComponentDependencyProvisionBinding.Builder builder() {
    return new $AutoValue_ComponentDependencyProvisionBinding.Builder();
  }

  /**
   * Redeclared abstract so that AutoValue derives equality and hashing from the stored properties,
   * nullability included.
   */
  @Override
  public abstract boolean equals(Object obj);

  @Override
  public abstract int hashCode();

  @Override
  public abstract ComponentDependencyProvisionBinding.Builder toBuilder();

  @AutoValue.Builder
  abstract static class Builder
      extends ContributionBinding.Builder<
          ComponentDependencyProvisionBinding, ComponentDependencyProvisionBinding.Builder> {
    /**
     * Unlike the production counterpart, nullability is a builder property here, so each instance
     * can carry its own value.
     */
    abstract Builder nullability(Nullability nullability);
  }
}
