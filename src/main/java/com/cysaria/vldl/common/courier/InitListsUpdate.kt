/*
 * Resets the delivery-date, area, emirate, country and city lists to new empty ArrayLists that
 * later updates can append to.
 */
package com.cysaria.vldl.common.courier

object InitListsUpdate : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        builder.deliveryDatesList = arrayListOf()
        builder.areasList = arrayListOf()
        builder.emiratesList = arrayListOf()
        builder.countriesList = arrayListOf()
        builder.citiesList = arrayListOf()
    }
}
