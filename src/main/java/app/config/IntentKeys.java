/*
 * Holds eleven fixed string keys, set once in the static initializer and returned unchanged by
 * getters on the shared INSTANCE, so every caller that reads a key through a getter gets the same
 * spelling.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

public final class IntentKeys {
    @NotNull
    public static final IntentKeys INSTANCE = new IntentKeys();
    @NotNull
    private static final String intentData;
    @NotNull
    private static final String intentGoodsId;
    @NotNull
    private static final String intentTitle;
    @NotNull
    private static final String itFlag;
    @NotNull
    private static final String intentUrl;
    @NotNull
    private static final String intentCenterType;
    @NotNull
    private static final String intentIndex;
    @NotNull
    private static final String intentAssets;
    @NotNull
    private static final String intentNone;
    @NotNull
    private static final String itImgs;
    @NotNull
    private static final String itId;

    static {
        intentData = "intent_data";
        intentGoodsId = "intent_goodsid";
        intentTitle = "intent_title";
        itFlag = "it_flag";
        intentUrl = "intent_url";
        intentCenterType = "intent_center_type";
        intentIndex = "intent_index";
        intentAssets = "intent_assets";
        intentNone = "intent_none";
        itImgs = "it_imgs";
        itId = "it_id";
    }

    /**
     * Private so INSTANCE stays the only object; the getters return static fields, so every access
     * gives the same strings.
     */
    private IntentKeys() {}

    @NotNull
    public final String getIntentData() {
        return intentData;
    }

    @NotNull
    public final String getIntentGoodsId() {
        return intentGoodsId;
    }

    @NotNull
    public final String getIntentTitle() {
        return intentTitle;
    }

    @NotNull
    public final String getItFlag() {
        return itFlag;
    }

    /**
     * Url地址key.
     */
    @NotNull
    public final String getIntentUrl() {
        return intentUrl;
    }

    @NotNull
    public final String getIntentCenterType() {
        return intentCenterType;
    }

    @NotNull
    public final String getIntentIndex() {
        return intentIndex;
    }

    @NotNull
    public final String getIntentAssets() {
        return intentAssets;
    }

    @NotNull
    public final String getIntentNone() {
        return intentNone;
    }

    @NotNull
    public final String getItImgs() {
        return itImgs;
    }

    @NotNull
    public final String getItId() {
        return itId;
    }
}
