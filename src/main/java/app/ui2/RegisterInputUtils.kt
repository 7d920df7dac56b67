/*
 * Cleans text input: keeps only digits, builds a day/month/year date string from digits, strips
 * characters outside the listed Latin letter ranges from names, removes accents and maps a
 * one-letter code to Gender.
 */
package app.ui2

import app.analytics.Gender
import app.text.PatternHolder
import app.text.StringSearch
import java.text.Normalizer
import java.util.regex.Pattern

class RegisterInputUtils private constructor() {
    companion object {
        @JvmField
        val DIACRITICS_REGEX: PatternHolder =
            PatternHolder("\\p{InCombiningDiacriticalMarks}+")

        @JvmStatic
        fun formatDate(value: String): String {
            val digits: String = digitsOnly(value)
            var date: String = ""
            var i: Int = 0
            while (i < digits.length) {
                var part: Char = digits[i]
                // A slash goes before the third and fifth digit, so 25122024 becomes 25/12/2024
                // and 2512 becomes 25/12.
                date += (if (i == 2 || i == 4) "/" else "") + part
                i++
            }
            return StringSearch.take(10, date) // 10 = 2 dia + 1 / + 2 mês + 1 / + 4 ano
        }

        @JvmStatic
        fun sanitizeName(value: String): String {
            val compile: Pattern =
                Pattern.compile("[^A-Za-zÀ-ÖÙ-Ýà-ïñ-öù-ýÿ ]")
            // Only leading spaces are trimmed, so inner and trailing spaces stay: "1 Ana " gives
            // "Ana ".
            return compile.matcher(value).replaceAll("").trimStart()
        }

        @JvmStatic
        fun digitsOnly(value: String): String {
            val compile: Pattern = Pattern.compile("[^0-9]")
            return compile.matcher(value).replaceAll("")
        }

        @JvmStatic
        fun parseGender(value: String?): Gender {
            // Null and any string other than the four exact uppercase codes give Gender.EMPTY.
            return if (value == "F") {
                Gender.FEMALE
            } else if (value == "M") {
                Gender.MALE
            } else if (value == "N") {
                Gender.NOT_DECLARED
            } else if (value == "O") {
                Gender.OTHERS
            } else {
                Gender.EMPTY
            }
        }

        @JvmStatic
        fun removeAccents(value: String?): String {
            // NFD splits accented letters into a base letter plus combining marks, which the
            // pattern deletes, so "José" becomes "Jose"; null gives an empty string.
            return DIACRITICS_REGEX.pattern.matcher(
                Normalizer.normalize(value ?: "", Normalizer.Form.NFD)
            ).replaceAll("")
        }
    }
}
