package com.elterix.rtaparser.card;

/**
 * One entry of the card header's list (CardRecord2.entries): a 20-bit key with two 4-bit values.
 */
public class ArrayItem {
    private Integer key;
    private Integer value;
    private Integer size;

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "ArrayItem(key=" + key + ", value=" + value + ", size=" + size + ")";
    }
}
