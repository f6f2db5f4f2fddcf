package com.fenrevik.databar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The composite symbol: CompositeBarcode's bit streams and the CC-B drawn with DataBar. Expected
 * values that zint 2.11 gives as well are marked so.
 */
public class CompositeTest {

  private static String bits(String data, int columns) {
    return new CompositeBarcode(data, columns).GetCompositeBarcode();
  }

  /** zint --barcode=132 --mode=2 --primary=0361234567890 -d "[17]050101[10]ABC123" --dump */
  private static final String[] ZINT = {"D3A3E9DBF5C9DBE519DDE4D22", "D339E9DCFA69D2C63D641CD62",
    "D13A679141099231A130C2D72", "D1B8CE5E22499B4F31F498D7A", "00163A014B5FB350680528CF0",
    "04E9C4FE14A04CAF97F8D730D"};

  /** Composites of DataBar and of EAN-13: their rows (as zint's) and zxing reading the linear part. */
  @Test
  public void compositeSymbol() throws Exception {
    DataBar bar = new DataBar();
    bar.setSymbologyID(1);
    bar.setDataToEncode("0361234567890");
    bar.setCompositeData("(17)050101(10)ABC123");
    bar.isComposite = true;
    bar.leftMarginCM = 0.5;
    bar.encode();
    assertEquals(ZINT.length, bar.rows.size());
    for (int r = 0; r < ZINT.length; r++) {
      String zint = new BigInteger("1" + ZINT[r], 16).toString(2).substring(1);
      assertEquals(zint.replaceAll("0+$", ""), bar.rows.get(r).replaceAll("0+$", ""));
    }
    assertEquals(Arrays.asList(2, 2, 2, 2, 1, 0), bar.rowHeights);
    // zxing reads the linkage flag of a DataBar as a leading 1, as it reads zint's composite.
    assertEquals("103612345678907", read(bar));

    List<String> cc = new ArrayList<String>(bar.rows.subList(0, 4));
    bar.setSymbologyID(8);
    bar.setDataToEncode("123456789012");
    bar.includeLinkageFlaginHRText = true;
    bar.encode();
    // The same CC-B, then three 2X rows with bars over the outer guard bars (as zint).
    assertEquals(cc, bar.rows.subList(0, 4));
    assertEquals("0001" + "0".repeat(93) + "1", bar.rows.get(4));
    assertEquals("001" + "0".repeat(95) + "1", bar.rows.get(5));
    assertEquals(Arrays.asList(2, 2, 2, 2, 2, 2, 2, 0), bar.rowHeights);
    assertEquals("1234567890128", read(bar));
    assertEquals("1234567890128|(17)050101(10)ABC123", bar.text);

    // A date that is not six digits is refused, not left out of the stream.
    bar.setCompositeData("(17)05AB01(10)AB");
    bar.encode();
    assertEquals("AI 11 or 17 needs a six-digit date: 1705AB0110AB", bar.errorMessage);
  }

  private static String read(DataBar bar) throws Exception {
    Dimension size = bar.getPreferredSize();
    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    bar.paint(g);
    g.dispose();
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
    return new MultiFormatReader()
        .decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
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
    // An FNC1 in alphanumeric or ISO/IEC 646 mode returns to numeric mode (as zint).
    assertEquals("0" + "0011111" + "0000" + "100000100001100010" + "01111" + "0010011" + "0010101"
        + "0000001", bits("(21)ABC\u00CA(10)12", 4));
    assertEquals("0" + "0011111" + "0000" + "00100" + "1011010" + "1011011" + "01111" + "0010011"
        + "0010101" + "000000", bits("(21)ab\u00CA(10)12", 4));
    // "0" when an AI 11 or 17 is not at the start: all of the data, in general-purpose encodation.
    assertEquals("0" + "0011111" + "0010101" + "0101010" + "0000" + "00101" + "100000" + "100001"
        + "100010" + "0010000", bits("(21)123(10)ABC", 4));
    // AI 90: "11" when a capital letter follows its digits, else "0" (as zint). Its value is not
    // encoded again; after an FNC1 (not a letter) the data that follows it is.
    assertEquals("11" + "11" + "0" + "01100" + "0000" + "00", bits("(90)12B", 4));
    assertEquals("11" + "11" + "01100" + "0000" + "0010011" + "0000" + "100000" + "100001" + "0010",
        bits("(90)12B\u00CA10AB", 4));
    // An FNC1 after its digits is no letter: "0" (as zint, up to its padding).
    assertEquals("0" + "1101011" + "0010101" + "1110111" + "0000" + "00101" + "100000" + "100001" + "00100",
        bits("(90)12\u00CA10AB", 4));
    assertEquals("0" + "1101011" + "0000" + "00100" + "1011010" + "1011011" + "0",
        bits("(90)ab", 4));
    // A last digit with 4 to 6 bits left takes 4 bits, digit + 1: "0001" for 0, then "00".
    assertTrue(bits("(21)A1234560", 3).endsWith("1000101" + "0001" + "00"));
  }
}
