package com.cysaria.rtadubai.otherProjectScreens.Navigator;

/**
 * One step of a route from the directions service: how it is travelled (DRIVING, WALKING, TRANSIT), its
 * instruction, and whether it passes a Salik toll gate (the service marks such steps as a toll road).
 */
public class Route_step {

    private final String travel_mode;
    private final String instructions;
    private final boolean contain_salik;

    public Route_step(String travel_mode, String instructions, boolean contain_salik) {
        this.travel_mode = travel_mode;
        this.instructions = instructions;
        this.contain_salik = contain_salik;
    }

    public String getTravel_mode() {
        return travel_mode;
    }

    public String getInstructions() {
        return instructions;
    }

    public boolean isContain_salik() {
        return contain_salik;
    }
}
