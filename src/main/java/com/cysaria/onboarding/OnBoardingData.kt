/*
 * Lists the onboarding slides, each pairing a drawable with a title string resource and a
 * description string resource.
 */
package com.cysaria.onboarding

import androidx.annotation.StringRes

/**
 * Declaration order sets the page order, because the screen passes values() straight to the pager.
 */
enum class OnBoardingData(val image: Int, @StringRes val title: Int, @StringRes val description: Int) {
    FirstScreen(R.drawable.first_image, R.string.onboarding_slide1_title, R.string.onboarding_slide1_description),
    SecondScreen(R.drawable.second_image, R.string.onboarding_slide2_title, R.string.onboarding_slide2_description),
    ThirdScreen(R.drawable.third_image, R.string.onboarding_slide3_title, R.string.onboarding_slide3_description),
    FourthScreen(R.drawable.fourth_image, R.string.onboarding_slide4_title, R.string.onboarding_slide4_description);
}
