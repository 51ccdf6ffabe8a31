/*
 * Holds the list of Command objects for a contactless card header request. Its constructor runs an
 * expiry check and rethrows the resulting checked Throwable unchecked through sneakyThrow, so no
 * throws clause is needed. toString wraps the list between strings from BlockSplitter.unscramble
 * and CoreUtils.unscramble. The class also hosts the static decode helper that StandardDataInput
 * uses for its constructor and toString strings.
 */
package com.elterix.rtaparser.dto;

import com.elterix.rtaparser.card.BlockSplitter;
import com.elterix.rtaparser.util.CoreUtils;

import java.util.Date;
import java.util.List;

public class ContactlessCardHeaderInfoInput {

    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show through here.
     */
    private List<Command> commandList;

    public ContactlessCardHeaderInfoInput() {
        try {
            // Refuses construction once the built-in expiry date has passed
            Date expiryDate = new Date(2556115200040L);
            if (new Date().after(expiryDate)) {
                throw new Throwable(CoreUtils.unscramble(""));
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the leading throw only tells the compiler that this
            // branch ends.
            throw sneakyThrow(thrown);
        }
    }

    public List<Command> getCommandList() {
        return commandList;
    }

    public void setCommandList(List<Command> commandList) {
        this.commandList = commandList;
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, BlockSplitter.unscramble(""))
                .append(getCommandList()).append(CoreUtils.unscramble("")).toString();
    }

    /**
     * Decodes a string whose characters were XOR-ed with alternating keys, working from the end.
     */
    public static String decode(String s) {
        // Working back from the last character, that character and every second one before it are
        // XOR-ed with 0x7d, and the others with 2. For length 3, indexes 2 and 0 use 0x7d and
        // index 1 uses 2; for length 2, index 1 uses 0x7d and index 0 uses 2.
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = s.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x7d);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (s.charAt(previous) ^ 2);
        }
        return new String(chars);
    }

    /**
     * The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
     * site, so the original Throwable propagates unchanged without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
