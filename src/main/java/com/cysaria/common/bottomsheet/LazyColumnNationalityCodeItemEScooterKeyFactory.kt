/*
 * Builds each lazy list key by passing the index and the item at that index to the supplied key
 * function.
 */
package com.cysaria.common.bottomsheet

class LazyColumnNationalityCodeItemEScooterKeyFactory(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
  /**
   * An index outside the items list throws before the key function runs.
   */
  override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
