/*
 * Returns a null key for each index; items[index] still throws when out of range.
 */
package com.cysaria.common.cards

public class ReportAndChannelNoKey(
    private val items: List<CardData>
) : Function1<Int, Any?> {
    public override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
