/*
 * Sample data: each read builds a new list holding one state.
 */
package com.cysaria.common.dao.user

val countryStatesResponseTestData
	get() = CountryStatesResponse(
		listOf(
			CountryStateResponse("AL", "Alabama"),
		)
	)
