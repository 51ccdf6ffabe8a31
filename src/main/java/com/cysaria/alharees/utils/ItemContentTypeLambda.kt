/*
 * Turns a per-item content-type function into a lookup by index over a fixed list.
 */
package com.cysaria.alharees.utils

internal class ItemContentTypeLambda(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
