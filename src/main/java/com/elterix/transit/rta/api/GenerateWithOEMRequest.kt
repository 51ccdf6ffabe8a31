/*
 * Base class for requests whose JSON body can carry OEM identity values and the raw card value
 * from TransitConfiguration. The constructor flags decide whether each value is read. Both values
 * are read once, when the request is built.
 */
package com.elterix.transit.rta.api

import com.google.gson.Gson
import com.elterix.transit.rta.configuration.TransitConfiguration
import com.elterix.transit.rta.module.transit.TransitRequest

abstract class GenerateWithOEMRequest(withOEMInfo: Boolean = false, withCardRawInfo: Boolean = false) : TransitRequest() {
    /**
     * When the flag is false, this stays null. A default Gson leaves null fields out of the body.
     */
    val oemInfo: OEMInfo? = if (withOEMInfo) OEMInfo.fromConfiguration() else null
    /**
     * An unset configured value becomes an empty string, not null, so the field is still sent.
     */
    val cardRawInfo: String? = if (withCardRawInfo) cardRaw else null

    /**
     * Serializes the whole subclass instance, so every field a subclass declares becomes part of
     * the body.
     */
    override fun getBody(gson: Gson): String = gson.toJson(this)

    /**
     * This is a getter with no backing field, so Gson does not serialize it.
     */
    private val cardRaw: String get() = TransitConfiguration.values.cardRaw() ?: ""

    data class OEMInfo(
        val oemAccountId: String?,
        val oemPartnerId: String?,
        val oemServerId: String?,
        val oemRouter: String?,
        val cplc: String?,
    ) : TransitRequest() {

        /**
         * OEMInfo accepts any combination of values, including all nulls.
         */
        override fun checkParams(): Boolean {
            return true
        }

        companion object {
            /**
             * Reads all five values from configuration at the moment it is called.
             */
            fun fromConfiguration(): OEMInfo = OEMInfo(
                oemAccountId = TransitConfiguration.values.oemAccountId(),
                oemPartnerId = TransitConfiguration.values.oemPartnerId(),
                oemServerId = TransitConfiguration.values.oemServerId(),
                oemRouter = TransitConfiguration.values.oemRouter(),
                cplc = TransitConfiguration.values.cplc()
            )
        }
    }
}
