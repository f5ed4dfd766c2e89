/*
 * Carries a single boolean switch, showPaypal, read and written through a plain getter and setter.
 */
package com.belriza.intl.model.bean;

public final class ConfigBean {

    private boolean showPaypal;

    public final boolean getShowPaypal() {
        return this.showPaypal;
    }

    public final void setShowPaypal(boolean showPaypal) {
        this.showPaypal = showPaypal;
    }
}
