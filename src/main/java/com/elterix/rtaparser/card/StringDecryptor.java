/*
 * Combines a mutable record with two Integer fields and a static helper that reverses a two-key
 * XOR on strings. Unlike the other records, its constructor declares throws Throwable and lets the
 * clock check's exception reach the caller directly.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput;

import java.util.Date;

public class StringDecryptor {
    private Integer checksum;
    private Integer rank;

    public StringDecryptor() throws Throwable {
        // Refuses construction after a fixed expiry date
        if (new Date().after(new Date(2556115200040L))) {
            throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
        }
    }

    public Integer getChecksum() {
        return checksum;
    }

    public void setChecksum(Integer checksum) {
        this.checksum = checksum;
    }

    public Integer getRank() {
        return rank;
    }

    @Override
    public String toString() {
        return BlockSplitter.unscramble("") +
                this.getChecksum() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getRank() +
                BlockSplitter.unscramble("");
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    // Decodes by XOR-ing chars from the end, alternating keys 0x15 and 0x43
    public static String decrypt(String encrypted) {
        char[] out = new char[encrypted.length()];
        // The key depends on distance from the end: the last char always gets 0x15 and the one
        // before it 0x43. For length 3, indices 2 and 0 use 0x15; for length 4, indices 3 and 1
        // do.
        for (int i = encrypted.length() - 1; i >= 0; i -= 2) {
            out[i] = (char) (encrypted.charAt(i) ^ 0x15);
            // With an odd length the final step has i equal to 0, and this guard stops a write at
            // index -1.
            if (i - 1 >= 0) {
                out[i - 1] = (char) (encrypted.charAt(i - 1) ^ 0x43);
            }
        }
        // XOR undoes itself, so decrypting this result again restores the input.
        return new String(out);
    }

}
