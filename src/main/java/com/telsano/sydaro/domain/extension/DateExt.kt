/*
 * Date and duration helpers that work on epoch seconds and format them with a fixed pt-BR locale.
 * Durations and times are formatted in UTC, so the seconds map directly to clock fields, while EPG
 * progress and state compare against the current time shifted by DEFAULT_TIME_ZONE_OFFSET.
 */
package com.telsano.sydaro.domain.extension

import com.telsano.sydaro.domain.model.GetVerboseDate

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.koin.java.KoinJavaComponent

const val DEFAULT_INPUT_PATTERN: String = "yyyy-MM-dd'T'HH:mm:ss"
const val DEFAULT_OUTPUT_PATTERN: String = "dd' 'MMM' \u2022 'HH':'mm"
const val DEFAULT_DATE_FORMAT = "dd/MM/yyyy"

const val DEFAULT_DURATION_FORMAT = "mm:ss"
const val DEFAULT_DURATION_HOURS_MINUTES_FORMAT = "HH:mm"
const val DEFAULT_DURATION_HOURS_FORMAT = "HH:mm:ss"

const val DEFAULT_TIMESTAMP = "yyyyMMddHHmmss"
const val DEFAULT_TIME_ZONE_OFFSET = 10_800 // GMT-03

/**
 * Splits on "T", then reverses the dash-separated parts, so "yyyy-MM-dd" text becomes
 * "dd/MM/yyyy". A null input throws on !!, and the exception is caught, giving "".
 */
fun String?.fromDefaultInputToDefaultDate(): String = runCatching {
    this!!.split("T")[0].split("-").reversed().joinToString("/")
}.getOrDefault("")

/**
 * Input is in seconds and is scaled to milliseconds; the formatter uses the JVM default time zone.
 */
fun Long?.getFormattedDate(): String? = this?.run {
    val formatter = SimpleDateFormat(DEFAULT_DATE_FORMAT, defaultLocale())
    val date = Date(this * 1000)
    formatter.format(date)
}

/**
 * Resolves GetVerboseDate through Koin on every call.
 */
@Deprecated("Remove this")
fun Long?.getVerboseDate(): String =
    KoinJavaComponent.inject<GetVerboseDate>(GetVerboseDate::class.java).value
        .getVerboseDate(this)

/**
 * Null or non-positive input gives defaultValue. One hour or more uses HH:mm:ss: 3725 gives
 * "01:02:05", while 125 gives "02:05".
 */
fun Long?.toFormattedDuration(defaultValue: String = "00:00"): String = runCatching {
    when {
        this != null && this > 0 -> when (TimeUnit.SECONDS.toHours(this) > 0) {
            true -> toFormatted(DEFAULT_DURATION_HOURS_FORMAT, this)
            else -> toFormatted(DEFAULT_DURATION_FORMAT, this)
        }
        else -> null
    }
}.getOrNull() ?: defaultValue

/**
 * 3725 seconds gives "01:02".
 */
fun Long?.toFormattedTime(defaultValue: String = "00:00"): String = runCatching {
    when {
        this != null && this > 0 -> toFormatted(DEFAULT_DURATION_HOURS_MINUTES_FORMAT, this)
        else -> null
    }
}.getOrNull() ?: defaultValue

/**
 * A new SimpleDateFormat is built on each call. The UTC default means 0 seconds formats as
 * "00:00".
 */
private fun toFormatted(
    pattern: String,
    seconds: Long,
    zone: TimeZone = defaultTimeZone(),
): String = SimpleDateFormat(pattern, defaultLocale()).apply {
    timeZone = zone
}.format(Date(seconds * 1000))

/*
* Fraction of the program already elapsed, between 0 and 1
* */
fun epgProgress(duration: Long?, start: Long?): Float {
    // If either argument is null, 0 is returned. Started 1000 s ago with a duration of 4000 gives
    // 0.25.
    var result = 0f
    when {
        duration != null && start != null -> {
            val elapsedTime = currentTimeDefaultOffset() - start
            result = (elapsedTime.toFloat() / duration)
                .coerceIn(0f, 1f)
        }
    }
    return result
}

/**
 * Returns -1 when ended, 1 when not yet started or unknown, and 0 while airing.
 */
fun epgState(end: Long?, start: Long?) = when {
    end == null || start == null -> 1
    end < currentTimeDefaultOffset() -> -1
    start > currentTimeDefaultOffset() -> 1
    else -> 0
}

fun defaultLocale() = Locale("pt", "BR")

fun defaultTimeZone(zone: String = "UTC") = TimeZone.getTimeZone(zone)

fun createCalendar(timeZone: TimeZone = TimeZone.getDefault()) =
    Calendar.getInstance(timeZone, defaultLocale())

fun getFormattedTimestamp(): String =
    SimpleDateFormat(DEFAULT_TIMESTAMP, defaultLocale())
        .apply { timeZone = defaultTimeZone("GMT-03:00") }
        .format(createCalendar(defaultTimeZone("GMT-03:00")).time)

/**
 * Both values are in seconds: a current epoch of 1,000,000 yields 989,200.
 */
fun currentTimeDefaultOffset() =
    (System.currentTimeMillis() / 1000).minus(DEFAULT_TIME_ZONE_OFFSET)
