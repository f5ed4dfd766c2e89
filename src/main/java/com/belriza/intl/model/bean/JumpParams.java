package com.belriza.intl.model.bean;

/**
 * The JSON params of a banner's jump target (JumpPath.params): the id of the product it opens.
 */
public final class JumpParams {
    /**
     * Stays 0 when the params carry no id, since a long cannot be null.
     */
    private long id;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
