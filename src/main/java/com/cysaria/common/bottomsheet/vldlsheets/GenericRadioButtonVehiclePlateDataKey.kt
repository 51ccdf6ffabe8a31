/*
 * Turns a list index into a lazy-list key via key(index, items[index]).
 */
package com.cysaria.common.bottomsheet.vldlsheets

internal class GenericRadioButtonVehiclePlateDataKey(
	private val key: (Int, Any?) -> Any,
	private val items: List<Any?>
) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(index, items[index])
}
