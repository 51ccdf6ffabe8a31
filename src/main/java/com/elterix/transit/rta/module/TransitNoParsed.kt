package com.elterix.transit.rta.module

/**
 * The payload type of a call whose answer carries no data to parse: the clients accept a successful answer without
 * respData only when they were asked for TransitNoParsed.
 */
class TransitNoParsed : TransitBean
