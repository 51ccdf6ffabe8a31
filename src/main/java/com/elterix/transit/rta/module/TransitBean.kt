package com.elterix.transit.rta.module

/**
 * Marks the SDK's data objects: the requests, responses and parameters that travel to and from the
 * Transit backend as JSON.
 */
interface TransitBean
