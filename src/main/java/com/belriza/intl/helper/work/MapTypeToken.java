/*
 * Gson type token for a map of String keys to arbitrary values.
 */
package com.belriza.intl.helper.work;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {
    MapTypeToken() {
    }
}
