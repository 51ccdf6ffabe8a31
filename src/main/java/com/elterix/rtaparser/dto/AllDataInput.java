/*
 * A mutable bean holds twenty string fields of card data, and Lombok generates a getter and setter
 * for each. Construction compares the clock with a fixed instant and throws once that instant has
 * passed. toString joins the fields in a fixed order, with separators that alternate between
 * ContactlessCardHeaderInfoInput.decode and CardBaseDetailInput.decode.
 * CardBaseDetailInput.toAllDataInput creates instances of this class and fills five of the fields.
 */
package com.elterix.rtaparser.dto;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AllDataInput {
    private String balance;

    private String cardHeader;

    private String context;

    private String contract1;

    private String contract2;

    private String contract3;

    private String contract4;

    private String contractList;

    private String counter;

    private String env;

    private String eventLog1;

    private String eventLog2;

    private String eventLog3;

    private String fat;

    private String loyalty;

    private String purseLog;

    private String specialEvent1;

    private String specialEvent2;

    private String specialEvent3;

    private String specialEventList;

    public AllDataInput() {
        // Refuses construction once the embedded expiry date has passed
        try {
            // The value is milliseconds since the epoch; Date.after is strictly later, so the
            // instant itself still passes the check.
            Date expiry = new Date(2556115200040L);
            if (new Date().after(expiry)) {
                // This is a checked Throwable, and its message comes from
                // CardBaseDetailInput.decode.
                throw new Throwable(CardBaseDetailInput.decode(""));
            }
        } catch (Throwable thrown) {
            // The catch also receives the Throwable thrown just above, and sneakyThrow rethrows it
            // unchanged, so callers get it without a throws clause and the object is never built
            // after the instant.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // The output order is not the declaration order; it starts with cardHeader, fat, balance
        // and env. A separator comes before the first field and after the last one, and string
        // concatenation prints any null field as "null".
        return ContactlessCardHeaderInfoInput.decode("") +
            cardHeader +
            CardBaseDetailInput.decode("") +
            fat +
            ContactlessCardHeaderInfoInput.decode("") +
            balance +
            CardBaseDetailInput.decode("") +
            env +
            ContactlessCardHeaderInfoInput.decode("") +
            contract1 +
            CardBaseDetailInput.decode("") +
            contract2 +
            ContactlessCardHeaderInfoInput.decode("") +
            contract3 +
            CardBaseDetailInput.decode("") +
            contract4 +
            ContactlessCardHeaderInfoInput.decode("") +
            purseLog +
            CardBaseDetailInput.decode("") +
            counter +
            ContactlessCardHeaderInfoInput.decode("") +
            context +
            CardBaseDetailInput.decode("") +
            contractList +
            ContactlessCardHeaderInfoInput.decode("") +
            specialEventList +
            CardBaseDetailInput.decode("") +
            eventLog1 +
            ContactlessCardHeaderInfoInput.decode("") +
            eventLog2 +
            CardBaseDetailInput.decode("") +
            eventLog3 +
            ContactlessCardHeaderInfoInput.decode("") +
            specialEvent1 +
            CardBaseDetailInput.decode("") +
            specialEvent2 +
            ContactlessCardHeaderInfoInput.decode("") +
            specialEvent3 +
            CardBaseDetailInput.decode("") +
            loyalty +
            ContactlessCardHeaderInfoInput.decode("");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time and the original throwable is
        // thrown; the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
