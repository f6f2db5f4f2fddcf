package com.fenrevik.databar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The composite symbol: CompositeBarcode's bit streams and the CC-B drawn with DataBar. Expected
 * values that zint 2.11 gives as well are marked so.
 */
public class CompositeTest {

  private static String bits(String data, int columns) {
    return new CompositeBarcode(data, columns).GetCompositeBarcode();
  }

  @Test
  public void linkageBranches() {
    // "10": date of AI 17 in 16 bits, "1" for AI 17, the AI 10 dropped, then "ABC123" (as zint).
    assertEquals("10" + "0000011110000001" + "1" + "0000100000100001100010001100011101000",
        bits("(17)050101(10)ABC123", 4));
    // "10" then "11" when the data opens with AI 10 (as zint, up to its padding).
    assertEquals("10" + "11" + "0000100000100001100010001000", bits("(10)ABC", 4));
    // "0": general-purpose encodation of all the data (as zint, up to its padding).
    assertEquals("0" + "0011111" + "0000" + "100000100001100010" + "001100011101000001",
        bits("(21)ABC123", 4));
    // AI 90: "11" when a capital letter follows its digits, else "0" (as zint).
    assertTrue(bits("(90)12B", 4).startsWith("11"));
    assertEquals("0" + "1101011" + "0000" + "00100" + "1011010" + "1011011" + "0",
        bits("(90)ab", 4));
    // 13 characters are encoded too (as zint, up to its padding).
    assertEquals(72, bits("(21)ABCDEFG1234", 4).length());
    // A last digit with 4 to 6 bits left takes 4 bits, digit + 1: "0001" for 0, then "00".
    assertTrue(bits("(21)A1234560", 3).endsWith("1000101" + "0001" + "00"));
  }
}
