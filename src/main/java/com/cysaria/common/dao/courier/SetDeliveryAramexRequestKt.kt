/*
 * Builds one hard-coded SelectedAddress from nested placeholder objects: an area, a city and a
 * country response go into a Flat, and that Flat becomes the address's first argument. The JvmName
 * annotation fixes the Java-visible class name that holds this top-level function.
 */
@file:JvmName("SetDeliveryAramexRequestKt")

package com.cysaria.common.dao.courier

fun getSelectedAddressTestData(): SelectedAddress

{

    val areaAramex =
        AreaAramex(
            "Area Code TODO",
            false,
            false,
            false,
            "123 Main St",
            "123 Main St"
        )

    val city =
        City(
        "City code",
        "City Name",
        "City Name"
    )


    val countryResponse =
        DeliveryTypeCountriesResponse(
        "country Code",
        "United Arab Emirates",
        "callingCode"
    )

    val flat =
        Flat(
        areaAramex,
        "Building No. 12",
        city,
        countryResponse,
        "First Address",
        "Second Address",
        "First Name",
        "Flat No",
        "Floor No",
        "Last Name",
        false
    )
    // Only the flat part is filled; the other three constructor arguments are null.
    return SelectedAddress(flat, null, null, null)

}
