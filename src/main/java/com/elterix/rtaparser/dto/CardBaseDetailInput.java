/*
 * A Lombok bean holds the five base card fields, and its constructor has the same clock check as
 * AllDataInput. toAllDataInput copies these five fields into a new AllDataInput and leaves its
 * other fields null. toString joins them with separators from CardInfoOutput.decrypt and
 * ContactlessCardHeaderInfoInput.decode. The static decode helper is also called by AllDataInput.
 */
package com.elterix.rtaparser.dto;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CardBaseDetailInput {
    private String balance;

    private String cardHeader;

    private String context;

    private String env;

    private String fat;

    public CardBaseDetailInput() {
        // Refuses construction once the embedded expiry date has passed
        try {
            Date expiry = new Date(2556115200040L);
            if (new Date().after(expiry)) {
                // Here the message comes from ContactlessCardHeaderInfoInput.decode.
                throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        return CardInfoOutput.decrypt("") +
            cardHeader +
            ContactlessCardHeaderInfoInput.decode("") +
            fat +
            CardInfoOutput.decrypt("") +
            balance +
            ContactlessCardHeaderInfoInput.decode("") +
            env +
            CardInfoOutput.decrypt("") +
            context +
            ContactlessCardHeaderInfoInput.decode("");
    }

    public AllDataInput toAllDataInput() {
        // Constructing the target runs its own clock check, so this method can throw as well.
        AllDataInput allDataInput = new AllDataInput();

        allDataInput.setCardHeader(cardHeader);
        allDataInput.setFat(fat);
        allDataInput.setBalance(balance);
        allDataInput.setEnv(env);
        allDataInput.setContext(context);

        return allDataInput;
    }

    // Decodes an obfuscated string by XOR-ing characters from the end, alternating two keys
    public static String decode(String encoded) {
        // The loop walks down from the last index in steps of two, XOR-ing that char with 0x56 and
        // the one before it with 0x21. For length 3: index 2 gets 0x56 and index 1 gets 0x21, then
        // index 0 gets 0x56, and previous is -1, so the loop breaks.
        int length = encoded.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = encoded.charAt(index);
            int previous = index - 1;
            chars[index] = (char) (current ^ 0x56);
            if (previous < 0) {
                break;
            }
            index -= 2;
            // XOR is its own inverse, so running the output through decode again gives back the
            // input.
            chars[previous] = (char) (encoded.charAt(previous) ^ 0x21);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
