/*
 * Carries report content as a string, empty when none is given.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EScooterDownloadPermitResponse(val reportContent: String = "")
