package com.elterix.rtaparser.card;

/**
 * The trailing data of a special event record: its bits (one byte a bit, as HexCodec.expandBits gives them)
 * and whether the event is the primary one of the special event list.
 */
public class SpecialEventDetail {
    private byte[] bits;
    private boolean primary;

    public void parse(byte[] bits, boolean primary) {
        this.bits = bits;
        this.primary = primary;
    }

    @Override
    public String toString() {
        return "SpecialEventDetail(primary=" + primary + ", bits=" + (bits == null ? 0 : bits.length) + ")";
    }
}
