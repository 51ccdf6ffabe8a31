/*
 * Brings NavigationDiModule into the Dagger graph by including it unchanged.
 */
package com.cysaria.services.di;

@dagger.Module(
    includes = NavigationDiModule.class
)
public final class HiltWrapper_NavigationDiModule {
}
