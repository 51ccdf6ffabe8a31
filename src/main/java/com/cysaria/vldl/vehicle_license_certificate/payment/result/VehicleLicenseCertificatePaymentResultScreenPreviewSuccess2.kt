package com.cysaria.vldl.vehicle_license_certificate.payment.result

// No-op callback for the success preview
private val previewSuccessCallback2: () -> Unit = {}
