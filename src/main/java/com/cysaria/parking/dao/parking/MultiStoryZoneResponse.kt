/*
 * Holds one multi-storey parking zone, with a default for every field so that a partly filled
 * instance can still be built. toSortedMultiStoryInfo flattens it into a SortedMultiStoryInfo
 * summary using only the first fee and the first location. hasValidLocation checks whether that
 * same first location has both coordinates, so a caller can tell a real position from the 0.0
 * fallback. The top-level sample values build two zones that share one fee, rule set and level
 * list, while the exported list is loaded through a JSON helper.
 */
package com.cysaria.parking.dao.parking

import com.cysaria.common.dao.SortedMultiStoryInfo

data class MultiStoryZoneResponse(
    val chargingRules: ChargingRules? = ChargingRules(),
    val feeList: List<Fee>? = listOf(),
    val geoLocations: List<GeoLocation>? = listOf(),
    val locationType: String? = null,
    val name: String? = null,
    val parkingLevels: List<ParkingLevel> = listOf(),
    val parkingSlots: List<ParkingSlot> = listOf(),
    val svp: Boolean? = null,
    val tarrifRules: TarrifRules? = TarrifRules(),
    val version: String? = null,
    val imageUrl: String? = null,
    val gracePeriod: String? = null,
    val zoneId: String? = null,
    val zoneName: String? = null,
    val zoneNumber: String? = null,
    val isFav: Boolean = false
) {
    
    /**
     * Missing parts become empty strings or 0.0 rather than null. For example, a first fee with
     * parkingFee 5.0 gives feePerHour "5.0", and an empty geoLocations list gives latitude and
     * longitude 0.0.
     */
    fun toSortedMultiStoryInfo(): SortedMultiStoryInfo {
        val fee = this.feeList?.firstOrNull()
        val parkingFee = fee?.parkingFee?.toString() ?: ""
        val tourText = this.tarrifRules?.text ?: ""
        val chargingRules = this.chargingRules?.text ?: ""
        val geoLocation = this.geoLocations?.firstOrNull()
        val lat = geoLocation?.latitude ?: 0.0
        val long = geoLocation?.longitude ?: 0.0
        // Fields map across names: zoneName takes name rather than zoneName, maxStay takes the
        // tariff text, and timing takes the charging rules text.
        return SortedMultiStoryInfo(
            zoneId = this.zoneId,
            zoneName = this.name,
            feePerHour = parkingFee,
            maxStay = tourText,
            latitude = lat,
            longitude = long,
            timing = chargingRules,
            imageUrl = this.imageUrl
        )
    }

    fun hasValidLocation(): Boolean {
        val geoLocation = this.geoLocations?.firstOrNull()
        // Returns false when geoLocations is null or empty. The non-null latitude check lets
        // geoLocation be used without a safe call for longitude.
        return geoLocation?.latitude != null && geoLocation.longitude != null
    }

}

// Hard-coded sample zones
val period1 = Period("HOUR", 1)
val fee1 = Fee(5.0, period1, "3121013")
val geoLocation1 = GeoLocation(25.26381828, 55.29026006, "3121013")
val tarrifRules1 = TarrifRules("EN", "Parking is free for disabled badge holders.", "3121013")
val chargingRules1 = ChargingRules("EN", "24 Hours/day (365 days/year)", "3121013")
val parkingLevels1 = listOf(
    ParkingLevel("G", "G"),
    ParkingLevel("1", "1"),
    ParkingLevel("2", "2"),
    ParkingLevel("3", "3"),
    ParkingLevel("4", "4"),
    ParkingLevel("5", "5"),
    ParkingLevel("6", "6"),
    ParkingLevel("7", "7"),
    ParkingLevel("8", "8"),
    ParkingLevel("ROOF", "ROOF"),
    ParkingLevel("1", "1"),
    ParkingLevel("3", "3"),
    ParkingLevel("5", "5"),
    ParkingLevel("7", "7"),
    ParkingLevel("ROOF", "ROOF"),
    ParkingLevel("G", "G"),
    ParkingLevel("2", "2"),
    ParkingLevel("4", "4"),
    ParkingLevel("6", "6"),
    ParkingLevel("8", "8")
)
val response1 = MultiStoryZoneResponse(
    chargingRules = chargingRules1,
    feeList = listOf(fee1),
    geoLocations = listOf(geoLocation1),
    locationType = "OFF_STREET",
    name = "Al Ghubaiba Car Park",
    parkingLevels = parkingLevels1,
    svp = false,
    tarrifRules = tarrifRules1,
    version = "3.22",
    zoneId = "3121013"
)
val geoLocation2 = GeoLocation(25.26824381, 55.30430781, "1190250")
val response2 = MultiStoryZoneResponse(
    chargingRules = chargingRules1,
    feeList = listOf(fee1),
    geoLocations = listOf(geoLocation2),
    locationType = "OFF_STREET",
    name = "BaniYas Car Park",
    parkingLevels = parkingLevels1,
    svp = false,
    tarrifRules = tarrifRules1,
    version = "3.22",
    zoneId = "3121011"
)
/**
 * Filled from getMultiStoryZoneResponseFromJson rather than from the sample values above. As a
 * top-level property, it is evaluated once, when this file's top-level declarations are first
 * used.
 */
val multiStoryZoneResponses: List<MultiStoryZoneResponse> = getMultiStoryZoneResponseFromJson()
