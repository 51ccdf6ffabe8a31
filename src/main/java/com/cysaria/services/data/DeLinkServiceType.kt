/*
 * Lists the kinds of service that a DeLinkService entry can have.
 */
package com.cysaria.services.data

enum class DeLinkServiceType {
    PARKING,
    SALIK,
    LICENSE,
    VEHICLE,
    FINE,
    NOL
}
