package com.cysaria.common.bottomsheet

class LazyColumnNationalityCodeItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
  /**
   * Returning null puts every row in the same content type.
   */
  override fun invoke(index: Int): Any? {
    // The item is only read; no content type is assigned.
    items[index]
    return null
  }
}
