/*
 * Holds an immutable Nullability value made of two sets of nullable annotation class names, split
 * into non-type-use and type-use, plus a Kotlin nullability flag. The constructor rejects null
 * sets, and equals, hashCode and toString are all derived from the same three fields.
 */
package dagger.internal.codegen.xprocessing;

import com.google.common.collect.ImmutableSet;
import com.squareup.javapoet.ClassName;

final class AutoValue_Nullability extends Nullability {

  private final ImmutableSet<ClassName> nonTypeUseNullableAnnotations;

  private final ImmutableSet<ClassName> typeUseNullableAnnotations;

  private final boolean isKotlinTypeNullable;

  AutoValue_Nullability(
      ImmutableSet<ClassName> nonTypeUseNullableAnnotations,
      ImmutableSet<ClassName> typeUseNullableAnnotations,
      boolean isKotlinTypeNullable) {
    // Null sets fail fast with a NullPointerException naming the field; the boolean needs no
    // check.
    if (nonTypeUseNullableAnnotations == null) {
      throw new NullPointerException("Null nonTypeUseNullableAnnotations");
    }
    this.nonTypeUseNullableAnnotations = nonTypeUseNullableAnnotations;
    if (typeUseNullableAnnotations == null) {
      throw new NullPointerException("Null typeUseNullableAnnotations");
    }
    this.typeUseNullableAnnotations = typeUseNullableAnnotations;
    this.isKotlinTypeNullable = isKotlinTypeNullable;
  }

  @Override
  public ImmutableSet<ClassName> nonTypeUseNullableAnnotations() {
    return nonTypeUseNullableAnnotations;
  }

  @Override
  public ImmutableSet<ClassName> typeUseNullableAnnotations() {
    return typeUseNullableAnnotations;
  }

  @Override
  public boolean isKotlinTypeNullable() {
    return isKotlinTypeNullable;
  }

  @Override
  public String toString() {
    return "Nullability{"
        + "nonTypeUseNullableAnnotations=" + nonTypeUseNullableAnnotations + ", "
        + "typeUseNullableAnnotations=" + typeUseNullableAnnotations + ", "
        + "isKotlinTypeNullable=" + isKotlinTypeNullable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any Nullability, comparing through its accessors, so another implementation
    // with equal field values is equal to this one.
    if (o instanceof Nullability) {
      Nullability that = (Nullability) o;
      return this.nonTypeUseNullableAnnotations.equals(that.nonTypeUseNullableAnnotations())
          && this.typeUseNullableAnnotations.equals(that.typeUseNullableAnnotations())
          && this.isKotlinTypeNullable == that.isKotlinTypeNullable();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in declaration order with multiplier 1000003; false maps to 1237 and true
    // to 1231, so two values differing only in the flag differ in the final XOR.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= nonTypeUseNullableAnnotations.hashCode();
    h$ *= 1000003;
    h$ ^= typeUseNullableAnnotations.hashCode();
    h$ *= 1000003;
    h$ ^= isKotlinTypeNullable ? 1231 : 1237;
    return h$;
  }

}
