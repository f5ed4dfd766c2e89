/*
 * Holds two int statuses, highStatus and simpleStatus, with plain accessors; both start at 0, and
 * nothing here gives their values a meaning.
 */
package com.belriza.intl.model.bean;

public final class ApplyInCheck {
    private int highStatus;

    private int simpleStatus;

    public final int getHighStatus() {
        return highStatus;
    }

    public final void setHighStatus(int highStatus) {
        this.highStatus = highStatus;
    }

    public final int getSimpleStatus() {
        return simpleStatus;
    }

    public final void setSimpleStatus(int simpleStatus) {
        this.simpleStatus = simpleStatus;
    }
}
