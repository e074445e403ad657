/*
 * Pins the phone-number checks and the amount and phone formatting of the topUp string extensions
 * with concrete inputs.
 */
package com.raldario.AirGo.util.topUp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone and amount rules that the top-up job rests on. */
@RunWith(RobolectricTestRunner::class)
class StringExtentionsTest {

    @Test
    fun mobileNumbersNeedAnOperatorPrefixAndTenDigits() {
        // Spaces and the +213 form are both accepted; 0450123456 fails on its prefix, and
        // 055012345 fails because it has only nine digits.
        assertTrue("0550 12 34 56".isPhoneNumber())
        assertTrue("+213661234567".isPhoneNumber())
        assertFalse("0450123456".isPhoneNumber())
        assertFalse("055012345".isPhoneNumber())
        assertTrue("021234567".isPhoneFixeNumber())
        assertTrue("077".isPartOfPhoneNumber())
        assertFalse("047".isPartOfPhoneNumber())
    }

    @Test
    fun amountsAndPhonesAreFormattedForTheScreen() {
        // convertToCurrency drops the decimals and groups thousands with spaces, while
        // separateSymbol keeps ".89" and only groups the integer part.
        assertEquals("1 234 567", "1234567.89".convertToCurrency().toString())
        assertEquals("1 234 567.89", "1234567.89".separateSymbol(" ").toString())
        assertEquals("05 50 12 34 56", "0550123456".convertToPhone().toString())
    }
}
