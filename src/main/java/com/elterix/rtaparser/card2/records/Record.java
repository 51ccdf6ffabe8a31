package com.elterix.rtaparser.card2.records;

import com.elterix.rtaparser.card.BlockSplitter;

import java.math.BigDecimal;
import java.util.Date;

public class Record {
    public Record() {
        try {
            Date date = new Date(2556115200040L);
            Boolean isExpired = new Date().after(date);
            if (isExpired) {
                throw new Throwable(BlockSplitter.unscramble(""));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private Boolean enabled;
    private Integer key;
    private String label;
    private Integer level;
    private Integer rank;
    private BigDecimal amount;

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public Integer getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof Record)) {
            return false;
        }
        Record record = (Record) o;
        return key.equals(record.key);
    }

    public Integer getLevel() {
        return level;
    }

    @Override
    public int hashCode() {
        return key;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        return BlockSplitter.unscramble("")
                + getKey()
                + BlockSplitter.unscramble("")
                + getRank()
                + BlockSplitter.unscramble("")
                + getAmount()
                + BlockSplitter.unscramble("")
                + getEnabled()
                + BlockSplitter.unscramble("")
                + getLevel()
                + BlockSplitter.unscramble("")
                + getLabel()
                + BlockSplitter.unscramble("");
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setKey(Integer value) {
        this.key = value;
    }

    public Integer getRank() {
        return rank;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public void setLevel(Integer value) {
        this.level = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
