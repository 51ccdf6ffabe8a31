/*
 * Pairs an Integer group id with an array of CardCounters, both null until set; toString renders
 * the id and then each counter through its own toString. Construction fails once the clock passes
 * a fixed instant.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.Command;
import com.elterix.rtaparser.util.CoreUtils;

import java.util.Arrays;
import java.util.Date;

/**
 * 计数器组类，包含计数器组ID和计数器数组
 * 
 */
public class CounterGroup {
    /**
     * 计数器数组
     */
    private CardCounters[] counters;
    /**
     * 计数器组ID
     */
    private Integer groupId;

    /**
     * 当前时间晚于固定日期时抛出异常
     */
    public CounterGroup() {
        // Expiry guard whose message comes from CoreUtils.unscramble; the Throwable is rethrown
        // unchecked through sneakyThrow.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(CoreUtils.unscramble(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 获取计数器组ID
     * 
     * @return 计数器组ID
     */
    public Integer getGroupId() {
        return groupId;
    }

    /**
     * 将计数器组转换为字符串表示
     * 
     * @return 包含计数器组ID和计数器数组的字符串
     */
    @Override
    public String toString() {
        // Arrays.deepToString calls CardCounters.toString on each element, and prints null for a
        // missing array or element.
        return Command.decrypt("") + getGroupId() + CoreUtils.unscramble("") + Arrays.deepToString(getCounters()) + Command.decrypt("");
    }

    /**
     * 设置计数器组ID
     * 
     * @param groupId 计数器组ID
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * 设置计数器数组
     * 
     * @param counters 计数器数组
     */
    public void setCounters(CardCounters[] counters) {
        // Stores the caller's array reference, so later changes to its elements are seen here and
        // in toString.
        this.counters = counters;
    }

    /**
     * 获取计数器数组
     * 
     * @return 计数器数组
     */
    public CardCounters[] getCounters() {
        return counters;
    }

    /**
     * 在不声明受检异常的情况下抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to an inferred unchecked T lets a checked Throwable leave the constructor
        // without a throws clause.
        throw (T) thrown;
    }

}
