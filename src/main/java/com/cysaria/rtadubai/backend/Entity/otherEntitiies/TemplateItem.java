/*
 * Holds one plate template with Arabic and English descriptions and an id. The static TemplateItem
 * method builds a list of them from a JSON response. toString picks the description by the app
 * locale, so anything that shows items through toString gets the matching language.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import com.cysaria.rtadubai.RTA;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateItem {
    private String descriptionAr;

    /**
     * Returns null when the text is not JSON or when Envelope, Body, getTableDataReturn12 or
     * plateTemplate is missing or of the wrong type. Otherwise it returns one item per entry that
     * carries all three keys.
     */
    public static ArrayList<TemplateItem> TemplateItem(String response) {
        ArrayList<TemplateItem> pel = null;

        JSONObject Parent = null;

        try {
            pel = new ArrayList<>();
            Parent = new JSONObject(response);
            Parent = Parent.getJSONObject("Envelope").getJSONObject("Body").getJSONObject("getTableDataReturn12");
            JSONArray plateTemplates = Parent.getJSONArray("plateTemplate");
            for (int i = 0; i < plateTemplates.length(); i++) {
                try {
                    TemplateItem tempitem = new TemplateItem();
                    // optJSONObject returns null for a non-object entry, so the following
                    // getString throws. The inner catch then logs and skips that entry, the same
                    // way it skips any entry missing a key.
                    tempitem.setDescriptionAr(plateTemplates.optJSONObject(i).getString("descriptionAr"));
                    tempitem.setDescriptionEn(plateTemplates.optJSONObject(i).getString("descriptionEn"));
                    tempitem.setTemplateId(plateTemplates.optJSONObject(i).getString("templateId"));
                    pel.add(tempitem);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Only the steps before the loop can reach here, so callers get null instead of the
            // empty list created above.
            pel = null;
        }
        return pel;
    }

    @Override
    public String toString() {
        // Locales en, ru and hi, compared ignoring case, show descriptionEn, and any other locale
        // shows descriptionAr. The locale is read up to three times per call.
        if (RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("en") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("ru") ||
                RTA.getSharePrefrenceLocale(RTA.getContext()).equalsIgnoreCase("hi")
                ) {
            return descriptionEn;
        }
        return descriptionAr;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    private String templateId;

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    private String descriptionEn;

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

}
