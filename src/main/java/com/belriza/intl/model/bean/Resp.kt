/*
 * Holds three mutable strings, each empty by default, so it can be built without arguments.
 */
package com.belriza.intl.model.bean

data class Resp(
        var additionalProp1: String = "",
        var additionalProp2: String = "",
        var additionalProp3: String = ""
)
