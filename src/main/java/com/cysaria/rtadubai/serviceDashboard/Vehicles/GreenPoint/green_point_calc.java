/*
 * Reads the three trip counts from their fields when Calculate is pressed and hands them to
 * GreenPointsModel, with this activity set as its view delegate. The model reports back through
 * calulateGreenPointDone. That method reads the computed item from the model and fills the result
 * line with its score, CO2 and money figures.
 */
package com.cysaria.rtadubai.serviceDashboard.Vehicles.GreenPoint;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaria.rtadubai.Interfaces.GreenPointsDelegate;
import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.GreenPointsItem;
import com.cysaria.rtadubai.backend.Model.GreenPointsModel;

/**
 * Green points calculator: the user enters how many bus, metro and tram trips they made; the points, the CO2 saved
 * and the money saved show (GreenPointsModel.greenPointsCalcualter).
 */
public class green_point_calc extends FragmentActivity implements GreenPointsDelegate {

    private GreenPointsModel model;
    private TextView result;

    /**
     * Blank or whitespace-only input counts as 0 trips, and " 12 " gives 12; any other non-number,
     * or a value beyond the int range, makes Integer.parseInt throw NumberFormatException.
     */
    private static int count(EditText field) {
        String text = field.getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_point_calc);
        final EditText bus = (EditText) findViewById(R.id.green_bus_trips);
        final EditText metro = (EditText) findViewById(R.id.green_metro_trips);
        final EditText tram = (EditText) findViewById(R.id.green_tram_trips);
        result = (TextView) findViewById(R.id.green_calc_result);
        model = new GreenPointsModel(this);
        model.setViewDelegate(this);
        Button calculate = (Button) findViewById(R.id.green_calc_button);
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the latest edits are used.
                model.greenPointsCalcualter(count(bus), count(metro), count(tram));
            }
        });
    }

    @Override
    public void calulateGreenPointDone(Boolean indicator) {
        // The figures come from the item stored in the model, not from the callback's argument.
        GreenPointsItem item = model.getCalculateGreenPointItem();
        result.setText(getString(R.string.green_calc_result, item.getScore(), item.getCo2_pt(), item.getMoney_pt()));
    }
}
