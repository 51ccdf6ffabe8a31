/*
 * Requests the NOC report download, sending only the licensing auth converted to headers and
 * returning the service result directly.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

suspend fun TransferringDrivingProfileRepository.downloadNocReport(
    licensingAuth: LicensingAuth
) = service.callTransferringDriverLicenseToDubaiDownloadNocReport(licensingAuth.toHeadersMap())
