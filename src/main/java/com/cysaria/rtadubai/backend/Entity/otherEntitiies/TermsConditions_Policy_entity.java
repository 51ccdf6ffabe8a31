/*
 * Parses a JSON text into an object holding eight lists of titled entries (terms and policy
 * sections under keys ending en, ar, hi and ru) plus a version string. The static parser reads the
 * first object of a top-level JSON array and handles each section in its own try block. Each
 * section's string value is unescaped, parsed as an array, and each element becomes a Terms_item
 * numbered by its position. The parser builds an entity only when every list and the version came
 * out non-empty, and returns null otherwise. The hi and ru getters fall back to the en lists when
 * their own field is null.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TermsConditions_Policy_entity {
    /**
     * Each list holds items in the order of the section's source array; fields are package-private
     * and are filled only through the setters by the parser below.
     */
    ArrayList<Terms_item> terms_en;
    ArrayList<Terms_item> terms_ar;
    ArrayList<Terms_item> terms_hi;
    ArrayList<Terms_item> terms_ru;
    ArrayList<Terms_item> policy_en;
    ArrayList<Terms_item> policy_ar;
    ArrayList<Terms_item> policy_hi;
    ArrayList<Terms_item> policy_ru;
    /**
     * Copied from the "tcr" key of the response object; the parser never stores an empty value
     * here.
     */
    String version;

    /**
     * Expects result to be JSON array text whose element 0 is an object with eight section keys
     * and a "tcr" key. Every failure is caught and printed rather than thrown, so callers see only
     * a full entity or null. Sections are read in the order terms en, hi, ru, ar, then policy en,
     * hi, ru, ar, then version. No block reads another block's output, so the order can change
     * without affecting the result.
     */
    public static TermsConditions_Policy_entity GetTermsConfitionItem(String result) {
        ArrayList<Terms_item> Terms_en = new ArrayList<>();
        ArrayList<Terms_item> Terms_ar = new ArrayList<>();
        ArrayList<Terms_item> Terms_hi = new ArrayList<>();
        ArrayList<Terms_item> Terms_ru = new ArrayList<>();
        ArrayList<Terms_item> Policy_en = new ArrayList<>();
        ArrayList<Terms_item> Policy_ar = new ArrayList<>();
        ArrayList<Terms_item> Policy_hi = new ArrayList<>();
        ArrayList<Terms_item> Policy_ru = new ArrayList<>();
        // Starts empty so that a missing or failing "tcr" read leaves a zero-length value, which
        // the final completeness check rejects.
        String Versoin_number = "";

        TermsConditions_Policy_entity policy_entity;

        // A null input skips all parsing and goes straight to the null return at the end.
        if (result != null) {

            /**
             * Terms_en .  .  .
             */


            try {
                System.out.println("Splash.GetAllTermsConditions , Terms_En .  .  .");

                // The whole result is parsed again in every block. Malformed input therefore
                // throws in each of the nine blocks, leaves every list empty, and ends in a null
                // return.
                JSONArray arr = new JSONArray(result);
                // Only element 0 is read, so any later elements are ignored; an empty top-level
                // array throws here and the section is skipped.
                JSONObject obj = arr.getJSONObject(0);
                // A missing key throws and jumps to the outer catch, so this section's list stays
                // empty and the whole parse later returns null.
                String wantedSection = obj.getString("terms_en");
                // The section is a JSON array stored as a string with its quotes escaped as
                // &quot;, e.g. [{&quot;mainTitle&quot;:&quot;A&quot;}] becomes [{"mainTitle":"A"}]
                // before parsing.
                JSONArray wantedJSonArray = new JSONArray(wantedSection.replaceAll("&quot;", "\""));

                // The constructor either returns an array or throws, so the length test is what
                // separates an empty section from a filled one. An empty section still ends with
                // an empty list.
                if (wantedJSonArray != null && wantedJSonArray.length() > 0) {
                    for (int i = 0; i < wantedJSonArray.length(); i++) {
                        // The per-element try means one broken entry, such as one missing
                        // "description" or not an object, is dropped while the rest are still
                        // added. A section fails the final check only if all of its entries fail.
                        try {
                            JSONObject tempObj = wantedJSonArray.getJSONObject(i);
                            Terms_item item = new Terms_item();
                            // The id is the index in the source array, not in the list. If element
                            // 1 of three is dropped, the list holds ids 0 and 2, so ids can have
                            // gaps and must not be used as list indexes.
                            item.setId(i);
                            item.setDescription(tempObj.getString("description"));
                            item.setMainTitle(tempObj.getString("mainTitle"));
                            // Set to true for every item, including those placed in the policy
                            // lists below.
                            item.setTerm_flag(true);
                            Terms_en.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("Splash.GetAllTermsConditions , not null ");
                } else {
                    System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
                }
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions ,Terms_En Exeption .  .  .");
                ex.printStackTrace();
            }


            /**
             * Terms_hi
             */


            try {
                System.out.println("Splash.GetAllTermsConditions , Terms_hi .  .  .");

                // Same steps as the terms_en block, reading the "terms_hi" key into Terms_hi, with
                // its own catch so a failure here leaves the other sections intact.
                JSONArray arr = new JSONArray(result);
                JSONObject obj = arr.getJSONObject(0);
                String wantedSection = obj.getString("terms_hi");
                JSONArray wantedJSonArray = new JSONArray(wantedSection.replaceAll("&quot;", "\""));

                if (wantedJSonArray != null && wantedJSonArray.length() > 0) {
                    for (int i = 0; i < wantedJSonArray.length(); i++) {
                        try {
                            JSONObject tempObj = wantedJSonArray.getJSONObject(i);
                            Terms_item item = new Terms_item();
                            item.setId(i);
                            item.setDescription(tempObj.getString("description"));
                            item.setMainTitle(tempObj.getString("mainTitle"));
                            item.setTerm_flag(true);
                            Terms_hi.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("Splash.GetAllTermsConditions , not null ");
                } else {
                    System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
                }
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions ,Terms_hi Exeption .  .  .");
                ex.printStackTrace();
            }


            /**
             * Terms_ru
             */


            try {
                System.out.println("Splash.GetAllTermsConditions , Terms_ru .  .  .");

                // Same steps again for "terms_ru"; a missing or unparsable value leaves Terms_ru
                // empty.
                JSONArray arr = new JSONArray(result);
                JSONObject obj = arr.getJSONObject(0);
                String wantedSection = obj.getString("terms_ru");
                JSONArray wantedJSonArray = new JSONArray(wantedSection.replaceAll("&quot;", "\""));

                if (wantedJSonArray != null && wantedJSonArray.length() > 0) {
                    for (int i = 0; i < wantedJSonArray.length(); i++) {
                        try {
                            JSONObject tempObj = wantedJSonArray.getJSONObject(i);
                            Terms_item item = new Terms_item();
                            item.setId(i);
                            item.setDescription(tempObj.getString("description"));
                            item.setMainTitle(tempObj.getString("mainTitle"));
                            item.setTerm_flag(true);
                            Terms_ru.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("Splash.GetAllTermsConditions , not null ");
                } else {
                    System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
                }
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions ,Terms_ru Exeption .  .  .");
                ex.printStackTrace();
            }


            /**
             * Terms Arabic .  .  .
             */
            try {
                System.out.println("Splash.GetAllTermsConditions , Terms_Ar .  .  .");

                // Reads "terms_ar" the same way. Unlike hi and ru, the getter for this list has no
                // fallback, so only this parse ever fills it.
                JSONArray arr = new JSONArray(result);
                JSONObject obj = arr.getJSONObject(0);
                String wantedSection = obj.getString("terms_ar");
                JSONArray wantedJSonArray = new JSONArray(wantedSection.replaceAll("&quot;", "\""));

                if (wantedJSonArray != null && wantedJSonArray.length() > 0) {
                    for (int i = 0; i < wantedJSonArray.length(); i++) {
                        try {
                            JSONObject tempObj = wantedJSonArray.getJSONObject(i);
                            Terms_item item = new Terms_item();
                            item.setId(i);
                            item.setDescription(tempObj.getString("description"));
                            item.setMainTitle(tempObj.getString("mainTitle"));
                            item.setTerm_flag(true);
                            Terms_ar.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("Splash.GetAllTermsConditions , not null ");
                } else {
                    System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
                }
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions ,Terms_Ar Exeption .  .  .");
                ex.printStackTrace();
            }


            /**
             * Policy ENGLISH
             */


            try {
                System.out.println("Splash.GetAllTermsConditions , policy_en .  .  .");

                // Reads "policy_en". Besides its own getter, this list is also what getPolicy_hi
                // and getPolicy_ru return when their fields are null.
                JSONArray arr = new JSONArray(result);
                JSONObject obj = arr.getJSONObject(0);
                String wantedSection = obj.getString("policy_en");
                JSONArray wantedJSonArray = new JSONArray(wantedSection.replaceAll("&quot;", "\""));

                if (wantedJSonArray != null && wantedJSonArray.length() > 0) {
                    for (int i = 0; i < wantedJSonArray.length(); i++) {
                        try {
                            JSONObject tempObj = wantedJSonArray.getJSONObject(i);
                            Terms_item item = new Terms_item();
                            item.setId(i);
                            item.setDescription(tempObj.getString("description"));
                            item.setMainTitle(tempObj.getString("mainTitle"));
                            item.setTerm_flag(true);
                            Policy_en.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("Splash.GetAllTermsConditions , not null ");
                } else {
                    System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
                }
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions ,policy_en Exeption .  .  .");
                ex.printStackTrace();
            }




            /**
             * Policy_hi
             */

            try {
                System.out.println("Splash.GetAllTermsConditions , policy_hi .  .  .");

                // Reads "policy_hi" into Policy_hi with the same per-element skipping of broken
                // entries.
                JSONArray arr = new JSONArray(result);
                JSONObject obj = arr.getJSONObject(0);
                String wantedSection = obj.getString("policy_hi");
                JSONArray wantedJSonArray = new JSONArray(wantedSection.replaceAll("&quot;", "\""));

                if (wantedJSonArray != null && wantedJSonArray.length() > 0) {
                    for (int i = 0; i < wantedJSonArray.length(); i++) {
                        try {
                            JSONObject tempObj = wantedJSonArray.getJSONObject(i);
                            Terms_item item = new Terms_item();
                            item.setId(i);
                            item.setDescription(tempObj.getString("description"));
                            item.setMainTitle(tempObj.getString("mainTitle"));
                            item.setTerm_flag(true);
                            Policy_hi.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("Splash.GetAllTermsConditions , not null ");
                } else {
                    System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
                }
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions ,policy_hi Exeption .  .  .");
                ex.printStackTrace();
            }


            /**
             * Policy_ru .  .  .
             */

            try {
                System.out.println("Splash.GetAllTermsConditions , policy_ru .  .  .");

                // Reads "policy_ru" into Policy_ru; entries keep their source index as id, as in
                // the other blocks.
                JSONArray arr = new JSONArray(result);
                JSONObject obj = arr.getJSONObject(0);
                String wantedSection = obj.getString("policy_ru");
                JSONArray wantedJSonArray = new JSONArray(wantedSection.replaceAll("&quot;", "\""));

                if (wantedJSonArray != null && wantedJSonArray.length() > 0) {
                    for (int i = 0; i < wantedJSonArray.length(); i++) {
                        try {
                            JSONObject tempObj = wantedJSonArray.getJSONObject(i);
                            Terms_item item = new Terms_item();
                            item.setId(i);
                            item.setDescription(tempObj.getString("description"));
                            item.setMainTitle(tempObj.getString("mainTitle"));
                            item.setTerm_flag(true);
                            Policy_ru.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("Splash.GetAllTermsConditions , not null ");
                } else {
                    System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
                }
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions ,policy_ru Exeption .  .  .");
                ex.printStackTrace();
            }


            /**
             * policy_ar .  .  .
             */

            try {
                System.out.println("Splash.GetAllTermsConditions , policy_ar .  .  .");

                // Reads "policy_ar", the last section, before the version is read.
                JSONArray arr = new JSONArray(result);
                JSONObject obj = arr.getJSONObject(0);
                String wantedSection = obj.getString("policy_ar");
                JSONArray wantedJSonArray = new JSONArray(wantedSection.replaceAll("&quot;", "\""));

                if (wantedJSonArray != null && wantedJSonArray.length() > 0) {
                    for (int i = 0; i < wantedJSonArray.length(); i++) {
                        try {
                            JSONObject tempObj = wantedJSonArray.getJSONObject(i);
                            Terms_item item = new Terms_item();
                            item.setId(i);
                            item.setDescription(tempObj.getString("description"));
                            item.setMainTitle(tempObj.getString("mainTitle"));
                            item.setTerm_flag(true);
                            Policy_ar.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    System.out.println("Splash.GetAllTermsConditions , not null ");
                } else {
                    System.out.println("Splash.GetAllTermsConditions , null or zero . . . .  .");
                }
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions , policy_ar Exeption .  .  .");
                ex.printStackTrace();
            }

            /**
             * Version .  .  .
             */

            try {
                System.out.println("Splash.GetAllTermsConditions , Version  .  .  .");
                // The response is parsed once more just to read the version. A missing "tcr" key
                // throws, leaving the empty default that fails the check below.
                JSONArray arr = new JSONArray(result);
                JSONObject obj = arr.getJSONObject(0);
                Versoin_number = obj.getString("tcr");
            } catch (Exception ex) {
                System.out.println("Splash.GetAllTermsConditions , Version Exception . . . .");
                ex.printStackTrace();
            }


            // All nine values must be non-empty for an entity to be built. For example, seven
            // filled lists with an empty policy_ar still give null. A list with some dropped
            // entries passes as long as at least one entry survived.
            if (Terms_en != null && Terms_en.size() > 0
                    && Terms_ar != null && Terms_ar.size() > 0
                    && Policy_en != null && Policy_en.size() > 0
                    && Policy_hi != null && Policy_hi.size() > 0
                    && Policy_ru != null && Policy_ru.size() > 0
                    && Terms_hi != null && Terms_hi.size() > 0
                    && Terms_ru != null && Terms_ru.size() > 0
                    && Policy_ar != null && Policy_ar.size() > 0
                    && Versoin_number != null && Versoin_number.length() > 0) {
                // The entity is created only on success, so a returned entity always has all eight
                // lists and the version set through the setters below.
                policy_entity = new TermsConditions_Policy_entity();
                policy_entity.setTerms_en(Terms_en);
                policy_entity.setTerms_ar(Terms_ar);
                policy_entity.setPolicy_en(Policy_en);
                policy_entity.setPolicy_hi(Policy_hi);
                policy_entity.setPolicy_ru(Policy_ru);
                policy_entity.setTerms_hi(Terms_hi);
                policy_entity.setTerms_ru(Terms_ru);
                policy_entity.setPolicy_ar(Policy_ar);
                policy_entity.setVersion(Versoin_number);
            } else {
                // An incomplete parse is reported only through this printout; the caller receives
                // null and cannot tell which section failed.
                System.out.println("Splash.GetAllTermsConditions , some thing wrong here .");
                policy_entity = null;
            }
        } else {
            // Reached only for a null input. It returns null in the same way as an incomplete
            // parse.
            System.out.println("Splash.GetAllTermsConditions , some thing wrong here 1");
            policy_entity = null;
        }
        return policy_entity;
    }

    /**
     * Returns the English terms list when no hi list was set. This is the case for an entity built
     * by hand rather than by the parser. An entity from the parser always has a non-empty list
     * here.
     */
    public ArrayList<Terms_item> getTerms_hi() {
        if (terms_hi == null) return terms_en;
        else {
            return terms_hi;
        }
    }

    /**
     * Accepts null, which re-enables the en fallback in the getter above.
     */
    public void setTerms_hi(ArrayList<Terms_item> terms_hi) {
        this.terms_hi = terms_hi;
    }

    /**
     * Same fallback as the hi getter: a null ru field yields terms_en, which may itself be null on
     * a hand-built entity.
     */
    public ArrayList<Terms_item> getTerms_ru() {
        if (terms_ru == null) return terms_en;
        else {
            return terms_ru;
        }
    }

    /**
     * Stores the given list itself, so later changes by the caller to that list show up through
     * the getter.
     */
    public void setTerms_ru(ArrayList<Terms_item> terms_ru) {
        this.terms_ru = terms_ru;
    }

    /**
     * Falls back to policy_en when no hi policy list was set.
     */
    public ArrayList<Terms_item> getPolicy_hi() {
        if (policy_hi == null) return policy_en;
        else {
            return policy_hi;
        }
    }

    /**
     * Setting null makes the getter above return the English policy list instead.
     */
    public void setPolicy_hi(ArrayList<Terms_item> policy_hi) {
        this.policy_hi = policy_hi;
    }

    /**
     * Falls back to policy_en when no ru policy list was set; otherwise returns the stored list.
     */
    public ArrayList<Terms_item> getPolicy_ru() {
        if (policy_ru == null) return policy_en;
        else {
            return policy_ru;
        }
    }

    /**
     * Like the other setters, keeps the caller's list rather than a copy made here.
     */
    public void setPolicy_ru(ArrayList<Terms_item> policy_ru) {
        this.policy_ru = policy_ru;
    }

    /**
     * No fallback: returns null on an entity whose en list was never set, and this value is also
     * what the hi and ru getters return in that case.
     */
    public ArrayList<Terms_item> getTerms_en() {
        return terms_en;
    }

    public void setTerms_en(ArrayList<Terms_item> terms_en) {
        this.terms_en = terms_en;
    }

    /**
     * Unlike hi and ru, the ar getter has no fallback and returns the field as is, null included.
     */
    public ArrayList<Terms_item> getTerms_ar() {
        return terms_ar;
    }

    public void setTerms_ar(ArrayList<Terms_item> terms_ar) {
        this.terms_ar = terms_ar;
    }

    /**
     * Returned directly; it also backs the hi and ru policy getters when those fields are null.
     */
    public ArrayList<Terms_item> getPolicy_en() {
        return policy_en;
    }

    public void setPolicy_en(ArrayList<Terms_item> policy_en) {
        this.policy_en = policy_en;
    }

    /**
     * Like the ar terms getter, returns the stored field with no fallback to the English list.
     */
    public ArrayList<Terms_item> getPolicy_ar() {
        return policy_ar;
    }

    public void setPolicy_ar(ArrayList<Terms_item> policy_ar) {
        this.policy_ar = policy_ar;
    }

    /**
     * Holds the "tcr" string exactly as read; nothing here parses or compares it.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Accepts any value; only the parser enforces that the version is non-empty.
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
