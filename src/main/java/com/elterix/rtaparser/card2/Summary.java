package com.elterix.rtaparser.card2;

import com.elterix.rtaparser.dto.CardBaseDetailInput;

import java.util.Date;

public class Summary {
    public Summary() throws Throwable {
        Date date = new Date(2556115200040L);
        Boolean isExpired = new Date().after(date);
        if (isExpired) {
            throw new Throwable(CardBaseDetailInput.decode(""));
        }
    }

    private Integer code;
    private Integer count;
    private Integer index;
    private Integer total;

    public Integer getTotal() {
        return this.total;
    }

    public void setCount(Integer val) {
        this.count = val;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setCode(Integer val) {
        this.code = val;
    }

    public void setIndex(Integer val) {
        this.index = val;
    }

    public Integer getIndex() {
        return this.index;
    }

    public void setTotal(Integer val) {
        this.total = val;
    }

    public static Integer getTotal(Summary summary) {
        return summary.total;
    }

    public static Integer getCount(Summary summary) {
        return summary.count;
    }

    public static Integer getIndex(Summary summary) {
        return summary.index;
    }

    public Integer getCode() {
        return code;
    }

    @Override
    public String toString() {
        return CardBaseDetailInput.decode("")
                + getTotal()
                + CardBaseDetailInput.decode("")
                + getCount()
                + CardBaseDetailInput.decode("")
                + getIndex()
                + CardBaseDetailInput.decode("")
                + getCode()
                + CardBaseDetailInput.decode("");
    }
}
