/*
 * Key function that ignores its item and always returns null.
 */
package com.cysaria.alharees.utils

object DefaultItemKey : Function1<Any?, Any?> {
  override fun invoke(item: Any?): Any? = null
}
