/*
 * Gives a list of GetEyeCenterResponseItem one named type.
 */
package com.cysaria.common.dao.rtaLocations

class GetEyeCenterResponse: ArrayList<GetEyeCenterResponseItem>()
