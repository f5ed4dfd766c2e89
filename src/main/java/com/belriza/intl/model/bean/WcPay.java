/*
 * Declares an empty final class with no fields or methods.
 */
package com.belriza.intl.model.bean;

public final class WcPay {
}
