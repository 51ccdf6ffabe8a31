/*
 * Holds either an object of type T or a plain string; Java serialization of an ObjectValue needs T
 * to be Serializable.
 */
package com.cysaria.common.dao

import java.io.Serializable

sealed class ObjectOrStringValue<T> : Serializable {
  data class ObjectValue<T>(val value: T) : ObjectOrStringValue<T>()
  /**
   * T is unused here but keeps StringValue assignable to ObjectOrStringValue<T>.
   */
  data class StringValue<T>(val value: String) : ObjectOrStringValue<T>()

}
