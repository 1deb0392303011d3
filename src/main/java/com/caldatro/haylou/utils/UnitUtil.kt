/*
 * Converts temperatures between Celsius and Fahrenheit.
 */
package com.caldatro.haylou.utils

import java.math.BigInteger

object UnitUtil {
    /**
     * 转为摄氏度
     */
    @JvmStatic
    fun fahrenheitToCelsius(fahrenheit: BigInteger): BigInteger {
        // BigInteger division truncates toward zero, e.g. 100 gives 68*5=340, then 340/9=37.
        return fahrenheit.add(32.toBigInteger().negate()).multiply(5.toBigInteger())
            .divide(9.toBigInteger())
    }

    @JvmStatic
    fun celsiusToFahrenheit(celsius: Float): Float {
        return celsius * 9 / 5 + 32
    }

}
