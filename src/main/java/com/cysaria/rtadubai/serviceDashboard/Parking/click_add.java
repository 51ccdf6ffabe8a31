package com.cysaria.rtadubai.serviceDashboard.Parking;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.ClickAndParkDelegate;
import com.cysaria.rtadubai.Interfaces.ZonesDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.ParkingZoneItem;
import com.cysaria.rtadubai.backend.Model.ClickAndParkModel;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;
import com.cysaria.rtadubai.sharedModels.parking_vehicle;

import java.util.ArrayList;

/**
 * Click & Park, the pay-parking screen: the parking zones are read (ClickAndParkModel) while the Loader shows, then
 * listed (All_zones_fra); the zone the user picks is the one the parking is paid for. selectZoneAdded tells the zone
 * pages whether a zone list was already added. Opened with "extend" (a parked vehicle's plate number) and
 * "extend_source" (its plate source id), as the parking dashboard's parked-vehicle card does, it shows the extension
 * (ExtendParking) for that parked vehicle instead.
 */
public class click_add extends FragmentActivity implements ClickAndParkDelegate, ZonesDelegate {

    public View Loader;
    public boolean selectZoneAdded = false;
    private TextView selectedZone;
    private ParkingZoneItem zone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_add);
        Loader = findViewById(R.id.Loader);
        selectedZone = (TextView) findViewById(R.id.selected_zone);
        String extend = getIntent().getStringExtra("extend");
        if (extend != null) {
            ExtendParking extension = ExtendParking.newInstance("", "");
            for (parking_vehicle parked : CashUtils.GetParkedVehicle())
                if (extend.equals(parked.getPlate_number()) && String.valueOf(parked.getPLateSourceid()).equals(getIntent().getStringExtra("extend_source")))
                    extension.setParkedVehicle(parked);
            Loader.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.zones_container, extension).commit();
            return;
        }
        Loader.setVisibility(View.VISIBLE);
        ClickAndParkModel model = new ClickAndParkModel(this);
        model.setClickAndParkDelegate(this);
        model.getParkingZones();
    }

    /** The zone picked last, or null. */
    public ParkingZoneItem getZone() {
        return zone;
    }

    @Override
    public void onRetrieveSelectedZone(ParkingZoneItem picked) {
        zone = picked;
        selectedZone.setText(picked.getZoneNo() + "  " + picked.getZoneDescEng());
    }

    /** The zones come on the MobileFirst client's thread: the list is shown on the main thread. */
    @Override
    public void onRetrieveParkingZonesSuccess(final ArrayList<ParkingZoneItem> list_Zones) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Loader.setVisibility(View.GONE);
                All_zones_fra zones = All_zones_fra.newInstance(list_Zones, "", "");
                zones.setZonesDelegate(click_add.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.zones_container, zones).commitAllowingStateLoss();
                selectZoneAdded = true;
            }
        });
    }

    @Override
    public void onRetrieveParkingZonesFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Loader.setVisibility(View.GONE);
                selectedZone.setText(R.string.parking_zones_failed);
            }
        });
    }

    @Override
    public void onRetrieveNearestZonesSuccess(ArrayList<ParkingZoneItem> nearStations, ArrayList<ParkingZoneItem> listZones) {
        onRetrieveParkingZonesSuccess(listZones);
    }

    @Override
    public void onRetrieveNearestZonesFailure() {
        onRetrieveParkingZonesFailure();
    }
}
