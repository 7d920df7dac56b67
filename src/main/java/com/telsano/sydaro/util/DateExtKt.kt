@file:JvmName("DateExtKt")

package com.telsano.sydaro.util

import com.telsano.sydaro.domain.extension.createCalendar
import com.telsano.sydaro.domain.extension.defaultLocale
import com.telsano.sydaro.domain.extension.defaultTimeZone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant

/**
 * @param year Valor mínimo 1800 e máximo 3000.
 * @param month 1 a 12.
 * @param day 1 a 31.
 */
fun createCalendar(year: Int, month: Int, day: Int): Calendar {
    val cal = createCalendar()

    if (year !in 1800..3000) {
        throw Exception("Invalid year")
    }
    if (month !in 1..12) {
        throw Exception("Invalid month")
    }
    if (day !in 1..31) {
        throw Exception("Invalid day")
    }

    cal.set(Calendar.YEAR, year)
    /*
     * O Calendar usa 0 para janeiro, 1 para fevereiro, etc.
     * Por causa disso, é necessário diminuir 1 para ser
     * equivalente ao inteiro entrado como parâmetro.
     */
    cal.set(Calendar.MONTH, month - 1)
    cal.set(Calendar.DAY_OF_MONTH, day)
    // Reading time forces the fields to be recomputed before the day check below.
    cal.time // necessário aplicar antes de verificar o valor
    // An impossible date such as 30 February either throws on recompute or rolls over to 2 March,
    // and since 2 != 30 it is rejected.
    if (cal[Calendar.DAY_OF_MONTH] != day) {
        throw Exception("Invalid day")
    }
    return cal
}

/**
 * Parses dd/MM/yyyy with the formatter's default time zone and returns null if parsing fails.
 */
fun String.toEpochSecond() = runCatching {
    DateTimeUtils.toInstant(
        SimpleDateFormat("dd/MM/yyyy", defaultLocale()).parse(this)
    ).epochSecond
}.getOrNull()

/**
 * A null, zero or negative value gives null; for example, 86400 formats as 02/01/1970 when
 * defaultTimeZone() is UTC.
 */
fun Long?.toDateFormat() = runCatching {
    this?.takeIf { it > 0L }?.let {
        SimpleDateFormat("dd/MM/yyyy", defaultLocale()).also {
            it.timeZone = defaultTimeZone()
        }.format(Date(Instant.ofEpochSecond(it).toEpochMilli()))
    }
}.getOrNull()
