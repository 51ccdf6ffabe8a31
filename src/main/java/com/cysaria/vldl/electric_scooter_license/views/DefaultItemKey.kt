/*
 * Function object that returns null as the key for any item, ignoring its argument.
 */
package com.cysaria.vldl.electric_scooter_license.views

public object DefaultItemKey : (Any?) -> Any? { override operator fun invoke(it: Any?): Any? { return null }
}
