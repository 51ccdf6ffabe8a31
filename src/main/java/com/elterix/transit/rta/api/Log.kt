package com.elterix.transit.rta.api

import com.elterix.transit.rta.module.TransitBean
import unnamed.TimestampFormatter

/**
 * A record the SDK uploads to /v1/log/record (CertApi.uploadLogs sends each record's data as one JSON object).
 */
abstract class Log(val businessType: LogBusinessType) : TransitBean {

    val time: String = TimestampFormatter.formatCurrentTimestamp()

    open fun getData(): Map<String, Any?> = linkedMapOf(
        "businessType" to businessType.name,
        "time" to time
    )
}
