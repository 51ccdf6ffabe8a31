/*
 * Adapts a key function over index and item into the index-only form, reading items[index] on each
 * call.
 */
package com.cysaria.common.cards

public class ReportAndChannelItemKey(
    private val key: Function2<Int, CardData, Any>,
    private val items: List<CardData>
) : Function1<Int, Any> {
    public override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
