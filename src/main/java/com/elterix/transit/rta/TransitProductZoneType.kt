package com.elterix.transit.rta

/**
 * The zone kind of a travel product (GenerateOrderRequest.ProductInfo.zoneType). The backend sends it by name.
 * The tree names none of its values, so none stand here: a name the backend sends reads as null.
 */
enum class TransitProductZoneType
