package com.cysaria.rtadubai.otherProjectScreens.Navigator;

/** A public-transport route from the directions service (transit mode): walking and transit steps, no traffic time. */
public class pb_Route extends Route {
}
