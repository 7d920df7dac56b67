package com.telsano.sydaro.domain.extension

import android.content.Context
import android.util.TypedValue
import java.util.Locale

import kotlin.math.PI

/**
 * The float result is truncated, e.g. 1.5 becomes 1.
 */
fun Int.toDpMeasure(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
    context.resources.displayMetrics,
).toInt()

fun Int.toDpMeasureInFloat(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
    context.resources.displayMetrics,
)

/**
 * Swaps separators via a placeholder: "1,234.50" becomes "1.234,50". The number is formatted in
 * Locale.US first, since the app makes pt-BR the default (whose "19,90" the swap would turn into
 * "19.90").
 */
fun Float.toFormattedText(): String = "%.2f".format(Locale.US, this)
    .replace(".", "@")
    .replace(",", ".")
    .replace("@", ",")

fun Double.degreeToRadians() = this * PI / 180
fun Double.radiansToDegree() = this / PI * 180
