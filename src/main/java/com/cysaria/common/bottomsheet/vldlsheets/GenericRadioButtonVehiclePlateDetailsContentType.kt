package com.cysaria.common.bottomsheet.vldlsheets

/**
 * Content type lookup that always returns null.
 */
internal class GenericRadioButtonVehiclePlateDetailsContentType(private val items: List<Any?>) : (Int) -> Any? {
	// Reads the item at the index, but no content type is used.
	override fun invoke(index: Int): Any? = null.also {
		items[index]
	}
}
