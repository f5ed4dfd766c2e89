/*
 * Serializable holder of three Double balances: ubi, vbi and credit.
 */
package com.belriza.intl.model.bean

import java.io.Serializable

data class AssetsInfo(
        val ubi: Double,
        val vbi: Double,
        val credit: Double,
) : Serializable
