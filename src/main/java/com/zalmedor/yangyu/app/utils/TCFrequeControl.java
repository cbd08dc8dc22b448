/*
 * Limits how often something may happen: canTrigger allows at most counts calls within any rolling
 * window of seconds. It keeps the times of allowed calls and drops those that have left the
 * window. init must run first, because counts is 0 before that and every call returns false. With
 * init(3, 10), calls at 0, 1 and 2 s pass, a call at 5 s fails, and a call at 10 s passes once the
 * first time is dropped.
 */
package com.zalmedor.yangyu.app.utils;

import java.util.LinkedList;

/**
 * 频率控制: 每 seconds 秒内最多触发 counts 次
 */
public class TCFrequeControl {

    private int counts;
    private long periodMillis;
    // 最近被允许的触发时间
    private final LinkedList<Long> triggers = new LinkedList<>();

    public void init(int counts, int seconds) {
        this.counts = counts;
        this.periodMillis = seconds * 1000L;
        triggers.clear();
    }

    public boolean canTrigger() {
        long now = System.currentTimeMillis();
        while (!triggers.isEmpty() && now - triggers.getFirst() >= periodMillis) {
            triggers.removeFirst();
        }
        // A refused call is not recorded, so repeated refusals do not push back the moment the
        // next call is allowed.
        if (triggers.size() >= counts) {
            return false;
        }
        triggers.addLast(now);
        return true;
    }
}
