/*
 * A key function that returns null for every item, so no item gets an explicit key.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

private object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
