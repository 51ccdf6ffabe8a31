/*
 * Wraps one PlateDetailsRequest under the plateDetails property for a count request.
 */
package com.cysaria.services.dao.salik.fines

data class GetPlateFineCountRequest(val plateDetails: PlateDetailsRequest)
