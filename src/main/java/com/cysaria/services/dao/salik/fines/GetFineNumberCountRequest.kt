/*
 * Wraps one FineNumberDetails under the fineDetails property for a count request.
 */
package com.cysaria.services.dao.salik.fines

data class GetFineNumberCountRequest(val fineDetails: FineNumberDetails)
