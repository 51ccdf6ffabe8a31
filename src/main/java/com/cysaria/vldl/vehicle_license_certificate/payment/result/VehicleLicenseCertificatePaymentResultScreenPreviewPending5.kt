package com.cysaria.vldl.vehicle_license_certificate.payment.result

// No-op callback for the pending preview
private val previewPendingCallback5: () -> Unit = {}
