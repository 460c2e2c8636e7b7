/*
 * Formatter padding to three digits: 7 becomes "007", 1234 stays "1234".
 */
package app.feed.rx

import java.text.DecimalFormat

object NumberFormatter{
    val threeDigitFormat = DecimalFormat("000")
}
