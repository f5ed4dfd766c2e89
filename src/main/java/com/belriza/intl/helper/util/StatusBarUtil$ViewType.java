/*
 * Marker annotation with no members, kept only in source code.
 */
package com.belriza.intl.helper.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusBarUtil$ViewType {
}
