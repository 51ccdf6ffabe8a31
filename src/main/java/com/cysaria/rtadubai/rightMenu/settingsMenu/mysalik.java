/*
 * Builds the My Salik screen once in onCreate from the cached Salik accounts. Each account becomes
 * one plain text row: its number, two spaces, its balance, a space and the aed string.
 */
package com.cysaria.rtadubai.rightMenu.settingsMenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaria.rtadubai.R;
import com.cysaria.rtadubai.backend.Entity.otherEntitiies.SalikItem;
import com.cysaria.rtadubai.projectUtils.cashing_Utils.CashUtils;

import java.util.ArrayList;

/** My Salik accounts (from the profile menu): each linked account the app keeps, with its last read balance. */
public class mysalik extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysalik);
        ListView list = (ListView) findViewById(R.id.mysalik_list);
        TextView empty = (TextView) findViewById(R.id.mysalik_empty);
        ArrayList<String> rows = new ArrayList<>();
        ArrayList<SalikItem> accounts = CashUtils.GetSalikList();
        // A null cache is handled like an empty one: no rows are added, so the empty message
        // shows.
        if (accounts != null) {
            for (SalikItem account : accounts) {
                rows.add(account.getSalik_number() + "  " + account.getSalic_balance() + " " + getString(R.string.aed));
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The empty message is visible only when no account produced a row.
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
