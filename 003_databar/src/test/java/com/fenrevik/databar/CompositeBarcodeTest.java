package com.fenrevik.databar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The earlier CompositeBarcode of this module, which comes before 002's on the class path. */
public class CompositeBarcodeTest {

  @Test
  public void lastDigitWithFourToSixBitsLeftTakesFourBits() {
    // "0", 21, latch, A, back to numeric, 12 34 56, then the lone 0 as 0 + 1 in 4 bits.
    assertEquals("0" + "0011111" + "0000" + "100000" + "000" + "0010101" + "0101101" + "1000101" + "0001",
        new CompositeBarcode("(21)A1234560", 3).GetCompositeBarcode(3));
  }
}
