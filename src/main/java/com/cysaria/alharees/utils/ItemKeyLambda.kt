/*
 * Turns a per-item key function into a lookup by index over a fixed list.
 */
package com.cysaria.alharees.utils

internal class ItemKeyLambda(
  private val key: (Any?) -> Any,
  private val items: List<Any?>
) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(items[index])
}
