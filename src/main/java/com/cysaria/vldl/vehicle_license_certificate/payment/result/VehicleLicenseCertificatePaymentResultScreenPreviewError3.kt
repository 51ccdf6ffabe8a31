package com.cysaria.vldl.vehicle_license_certificate.payment.result

// No-op callback for the error preview
private val previewErrorCallback3: () -> Unit = {}
