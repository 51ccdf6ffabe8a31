/*
 * Models one plate offered for sale and turns an Envelope/Body JSON response into a list of them.
 * Parse walks Envelope, Body, getSpecialPlateReturn and specialPlates, and builds one PlateForSale
 * per entry of the plate array. It keeps all values as strings and resets Selected to false. After
 * parsing, the Selected flag changes only through setSelected.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlateForSale {
    private String PLateId;
    private String PLateCode;
    private String PlateNumber;
    private String purchasingType;
    private String Price;
    private boolean Selected;
    private String plateCategoryCode;

    public String getPlateCategoryCode() {
        return plateCategoryCode;
    }

    public void setPlateCategoryCode(String plateCategoryCode) {
        this.plateCategoryCode = plateCategoryCode;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public String getPLateCode() {
        return PLateCode;
    }

    public void setPLateCode(String PLateCode) {
        this.PLateCode = PLateCode;
    }

    public String getPurchasingType() {
        return purchasingType;
    }

    public void setPurchasingType(String purchasingType) {
        this.purchasingType = purchasingType;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;

    }

    public boolean isSelected() {
        return Selected;
    }

    @Override
    public String toString() {
        return "PlateForSale{" +
                "Selected=" + Selected +
                ", Price='" + Price + '\'' +
                '}';
    }

    /**
     * Sets only price and selection; id, code, number, purchasing type and category code stay
     * null.
     */
    public PlateForSale(String price, boolean selected) {

        Price = price;
        Selected = selected;
    }

    public PlateForSale() {

    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    /**
     * Returns null when the text is not JSON or a wrapper key along the path is missing. Returns
     * an empty list when specialPlates is not an object or has no plate key. Otherwise returns one
     * item per well-formed array entry.
     */
    public static ArrayList<PlateForSale> Parse(String responsestr) {
        JSONObject Parent = null;
        ArrayList<PlateForSale> temp = null;
        try {
            Parent = new JSONObject(responsestr);
            Parent = Parent.getJSONObject("Envelope");
            Parent = Parent.getJSONObject("Body");
           Parent = Parent.getJSONObject("getSpecialPlateReturn");
            // If specialPlates holds any non-object value, the else branch returns an empty list
            // instead of throwing.
            if (Parent.get("specialPlates") instanceof JSONObject) {
                JSONObject jobject = Parent.getJSONObject("specialPlates");
                if (jobject.has("plate")) {
                    // getJSONArray throws JSONException when plate is a single object rather than
                    // an array, and the outer catch then makes the whole result null.
                    JSONArray jsonArray=jobject.getJSONArray("plate");

                    temp = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry is parsed in its own try, so an entry missing any read key is
                        // logged and dropped while the rest still load. For example, three entries
                        // where the second lacks plateAmount yield a list of two.
                        try {
                            PlateForSale ITem = new PlateForSale();
                            ITem.setPLateCode(jsonArray.getJSONObject(i).getString("plateCode"));
                            ITem.setPLateId(jsonArray.getJSONObject(i).getString("plateId"));
                            ITem.setPlateNumber(jsonArray.getJSONObject(i).getString("plateNo"));
                            ITem.setPrice(jsonArray.getJSONObject(i).getString("plateAmount"));
                            ITem.setPurchasingType(jsonArray.getJSONObject(i).getString("purchasingTypeDescriptionEn"));
                            // New items always start unselected, whatever the response says.
                            ITem.setSelected(false);
                            ITem.setPurchasingType(jsonArray.getJSONObject(i).getString("purchasingTypeDescriptionEn"));
                            ITem.setPlateCategoryCode(jsonArray.getJSONObject(i).getString("plateCategoryCode"));
                            temp.add(ITem);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } else {
                    temp = new ArrayList<>();
                }

            } else {
                temp = new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The explicit null lets callers tell a broken response apart from a valid one that
            // has no plates.
            temp = null;
        }
        return temp;
    }

    public String getPLateId() {
        return PLateId;
    }

    public void setPLateId(String PLateId) {
        this.PLateId = PLateId;
    }
}
