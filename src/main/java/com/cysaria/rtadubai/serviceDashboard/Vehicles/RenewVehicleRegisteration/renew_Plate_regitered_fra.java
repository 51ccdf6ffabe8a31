package com.cysaria.rtadubai.serviceDashboard.Vehicles.RenewVehicleRegisteration;

/**
 * The registered user's first step of the vehicle registration renewal: the same traffic file and vehicle
 * choice as the guest's.
 */
public class renew_Plate_regitered_fra extends renew_Plate_guest_fra {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(android.net.Uri uri);
    }

    public static renew_Plate_regitered_fra newInstance(String param1, String param2) {
        return new renew_Plate_regitered_fra();
    }
}
