/*
 * Top-level compile-time constants: two web addresses, a fixed date text and a Double rating.
 */
package com.cysaria.dashboard.network

const val RTADUBAI_STORE_URL = "https://play.google.com/store/apps/details?id=com.cysaria.rtadubai&hl=en"
const val SUGGEST_ROUTE = "https://m.rta.ae:8443/cs/crowdsourcing/index.html"
const val UPDATED_DATE_VALUE = "28/05/2025"
const val RATING_VALUE = 4.5
