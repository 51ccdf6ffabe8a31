package com.cysaria.services.dao.grievance

/**
 * The "vtc" object of a CIS fine, kept as the service sends it (no screen reads its fields).
 */
typealias Vtc = Map<String, Any?>
