/*
 * Relative card-service endpoint paths, each ending in a slash; NolServices appends a card id to
 * all but COMPLETE_TOPUP.
 */
package com.cysaria.nol.network

const val FIND_CARD_KEY = "api-gw/nol-service/card/find/"
const val GET_NOL_CARD_INFO = "api-gw/nol-service/card/"
const val VALIDATE_TOPUP_AMOUNT = "api-gw/nol-service/topup/validate/"
const val INITIATE_TOPUP = "api-gw/nol-service/topup/submit/EPAY/"
const val COMPLETE_TOPUP = "api-gw/nol-service/topup/complete/EPAY/"
