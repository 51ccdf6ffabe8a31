/*
 * Parses a getRegisteredCardsResponse JSON reply into a list of card entries, each holding a tagId
 * and a CardKey built from cardId and cardGenNumber. The public constructor builds a container
 * whose list holds the cards. The private constructor builds the entries themselves, whose own
 * lists stay empty. registeredCards is read first as a single object and, if that throws, as an
 * array.
 */
package com.cysaria.rtadubai.backend.Entity.Nol_history;

import com.cysaria.rtadubai.backend.Entity.otherEntitiies.CardKey;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegisteredCards_Entity {
    /**
     * Starts empty, so a reply with an empty registeredCards array gives an empty list rather than
     * null.
     */
    ArrayList<GetRegisteredCards_Entity> getRegisteredCards_List = new ArrayList<>();
    String tagId;
    CardKey cardKey;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public CardKey getCardKey() {
        return cardKey;
    }

    public void setCardKey(CardKey cardKey) {
        this.cardKey = cardKey;
    }

    /**
     * Used only for list entries; it sets the two card fields and leaves the entry's own list
     * empty.
     */
    private GetRegisteredCards_Entity(String tagId, CardKey cardKey) {
        this.tagId = tagId;
        this.cardKey = cardKey;
    }

    public ArrayList<GetRegisteredCards_Entity> getGetRegisteredCards_List() {
        return getRegisteredCards_List;
    }

    public void setGetRegisteredCards_List(ArrayList<GetRegisteredCards_Entity> getRegisteredCards_List) {
        this.getRegisteredCards_List = getRegisteredCards_List;
    }

    /**
     * Throws JSONException when the text is not JSON, when the getRegisteredCardsResponse or
     * return wrapper is missing, or when the array branch fails, because exceptions from the catch
     * block are not caught again.
     */
    public GetRegisteredCards_Entity(String getRegisteredCardsResponse) throws JSONException {
        JSONObject obj = new JSONObject(getRegisteredCardsResponse);
        obj = obj.getJSONObject("getRegisteredCardsResponse");
        obj = obj.getJSONObject("return");


        // a single registered card comes as an object, several as an array
        try {
            JSONObject temp ;
            temp = new JSONObject();
            temp = obj.getJSONObject("registeredCards");
            // The entry is added only after all of its keys have been read. If tagId or a cardKey
            // field is missing, control goes to the array branch, and getJSONArray then throws
            // because the value is an object.
            getRegisteredCards_List.add(new GetRegisteredCards_Entity(temp.getString("tagId"), new CardKey(temp.getJSONObject("cardKey").getString("cardId"), temp.getJSONObject("cardKey").getString("cardGenNumber"))));

        } catch (Exception e) {


            // get the registered array
            JSONArray registeredArray = new JSONArray();
            registeredArray = obj.getJSONArray("registeredCards");


            // Adds one entry per array element, in array order; an element missing tagId, cardId
            // or cardGenNumber stops the loop with a JSONException.
            for (int i = 0; i < registeredArray.length(); i++) {
                this.getRegisteredCards_List.add(

                        new GetRegisteredCards_Entity(

                                registeredArray.getJSONObject(i).getString("tagId"),

                                new CardKey(

                                        registeredArray.getJSONObject(i).getJSONObject("cardKey").getString("cardId"),

                                        registeredArray.getJSONObject(i).getJSONObject("cardKey").getString("cardGenNumber")


                                )

                        )
                );
            }

        }


    }
}
