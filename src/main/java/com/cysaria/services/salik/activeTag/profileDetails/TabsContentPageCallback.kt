/*
 * Singleton callback that accepts a possibly null page number and ignores it.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal object TabsContentPageCallback : (Int?) -> Unit {
    override fun invoke(value: Int?) = Unit
}
