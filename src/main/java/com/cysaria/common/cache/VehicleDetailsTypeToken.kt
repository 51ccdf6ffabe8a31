/*
 * Subclasses TypeToken so that the full generic type ArrayList<VehicleDetails> is kept at runtime
 * for deserialization.
 */
package com.cysaria.common.cache

import com.google.gson.reflect.TypeToken

class VehicleDetailsTypeToken : TypeToken<ArrayList<VehicleDetails>>()
