/*
 * String helpers for analytics labels, accent removal, sign-up form checks, birth-date validation
 * and date masking.
 */
@file:JvmName("TextExtKt")

package com.telsano.sydaro.util

import com.telsano.sydaro.analytics.AnalyticsUserGender
import com.telsano.sydaro.domain.extension.createCalendar
import java.text.Normalizer
import java.util.Calendar

/**
 * Drops null and empty parts and joins the rest with " - ". For example, ("a", null, "b") gives "a
 * - b", and input with no usable parts gives "".
 */
fun separateEventParts(vararg eventParts: String?): String {
    return eventParts.filter { !it.isNullOrEmpty() }
        .joinToString(separator)
}

private val REGEX_UNACCENT = Regex("\\p{InCombiningDiacriticalMarks}+")

fun CharSequence.unaccent(): String {
    // NFD splits each accented letter into a base letter and combining marks, which the regex then
    // strips, so "é" becomes "e".
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENT.replace(temp, "")
}

private const val separator = " - "

fun String.isEmailValid(): Boolean {
    return Regex("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$"
    ).matches(this)
}

/**
 * Removes every character outside the listed Latin letter ranges and space, then trims leading
 * spaces only.
 */
fun String.onlyLetters() = Regex("[^A-Za-zÀ-ÖÙ-Ýà-ïñ-öù-ý ÿ]").replace(this, "").trimStart()

/**
 * True for empty text or for text containing no space.
 */
fun String.isEmptyOrWithoutSpace() = isEmpty() || contains(" ").not()

/**
 * Needs two non-space characters, one space, then two more, so "Jo Da" passes and "J Doe" fails.
 */
fun String.hasMoreThanOneWord() = Regex("[^ ]{2} [^ ]{2}").containsMatchIn(this)

/**
 * Returns true for a real ddMMyyyy date within the allowed age window and false when there are not
 * eight digits or the date is out of range. It returns null when the day, month or year is
 * invalid.
 */
fun String.myValidateBornDate(): Boolean? = try {
    val dateString = removeDateFormat().map {
        it.digitToInt()
    }.joinToString("")
    if (dateString.length != 8)
        false
    else {
        // The bounds are the current date moved back 89 and 15 years, with the time set to
        // 23:59:59.
        val minDate = createCalendar().apply {
            set(Calendar.YEAR, this[Calendar.YEAR] - 89)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            time // deve ser necessário executar para atribuir as alterações
        }

        val maxDate = createCalendar().apply {
            set(Calendar.YEAR, this[Calendar.YEAR] - 15)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            time // deve ser necessário executar para atribuir as alterações
        }

        // For example, "25/12/2000" reduces to "25122000", which gives day 25, month 12 and year
        // 2000.
        val dia = dateString.substring(0, 2).toInt()
        val mes = dateString.substring(2, 4).toInt()
        val ano = dateString.substring(4, 8).toInt()

        createCalendar(ano, mes, dia)
            .run { this >= minDate && this <= maxDate }
    }
} catch (e: Exception) {
    null
}

/**
 * Adds a slash before the third and fifth digits and caps the result at 10 characters, so "2512"
 * gives "25/12" and "25122000" gives "25/12/2000".
 */
fun String.formatToDate(): String {
    var output = ""
    removeDateFormat().forEachIndexed { i, c ->
        if (i == 2 || i == 4) output += "/"
        output += c
    }
    return output.take(10)
}

fun String.removeDateFormat() = Regex("[^0-9]").replace(this, "")

/**
 * Matches against each gender's value; null or any unknown string maps to EMPTY.
 */
fun String?.toAnalyticsUserGender(): AnalyticsUserGender {
    return when (this) {
        AnalyticsUserGender.FEMALE.value -> AnalyticsUserGender.FEMALE
        AnalyticsUserGender.MALE.value -> AnalyticsUserGender.MALE
        AnalyticsUserGender.NOT_DECLARED.value -> AnalyticsUserGender.NOT_DECLARED
        AnalyticsUserGender.OTHERS.value -> AnalyticsUserGender.OTHERS
        else -> AnalyticsUserGender.EMPTY
    }
}
