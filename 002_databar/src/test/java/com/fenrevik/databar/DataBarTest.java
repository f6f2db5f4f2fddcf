/*
 * Builds each symbology through bar(id, data), paints it into an RGB image at its preferred size
 * and decodes that with zxing, always with TRY_HARDER plus any extra hints. Some tests also
 * compare the encoded module rows with fixed bit strings, or check errorMessage and the sizes
 * DataBar reports. The ids follow the list in DataBarAppletTest: 0 Code 128, 1 to 6 the DataBar
 * family, 7 and 8 EAN, 9 and 10 MicroPDF417 and PDF417, 11 and 12 UPC.
 */
package com.fenrevik.databar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigInteger;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

/** Each symbology family drawn through DataBar as its callers set it up, read back with zxing. */
public class DataBarTest {

  private static DataBar bar(int id, String data) {
    DataBar bar = new DataBar();
    bar.setSymbologyID(id);
    bar.setDataToEncode(data);
    bar.leftMarginCM = 0.5;
    return bar;
  }

  private static BufferedImage draw(DataBar bar, Dimension size) {
    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    bar.paint(g);
    g.dispose();
    return image;
  }

  private static String read(BufferedImage image, DecodeHintType... hints) throws Exception {
    Map<DecodeHintType, Object> map = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    // Each extra hint is set to TRUE; with ASSUME_GS1, zxing reports a leading FNC1 as the "]C1"
    // prefix and later ones as GS (0x1D).
    for (DecodeHintType hint : hints) map.put(hint, Boolean.TRUE);
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)));
    return new MultiFormatReader().decode(bitmap, map).getText();
  }

  private static String read(DataBar bar, DecodeHintType... hints) throws Exception {
    // paint encodes as well, so after a read the rows and errorMessage are set without a call to
    // encode().
    return read(draw(bar, bar.getPreferredSize()), hints);
  }

  @Test
  public void code128TakesTheTildeAsFnc1AndTheCodeSet() throws Exception {
    DataBar bar = bar(0, "~202101234~202214567~013");
    bar.setApplyTilde(true);
    bar.setBarHeightCM(2);
    assertEquals("]C1202101234\u001d202214567\u001d013", read(bar, DecodeHintType.ASSUME_GS1));
    // Code set C holds only digit pairs, so forcing it on "AB12" must fail with a message naming
    // that set.
    bar.setCode128Set("C");
    bar.setDataToEncode("AB12");
    bar.encode();
    assertTrue(bar.errorMessage, bar.errorMessage.contains("code set C"));
  }

  @Test
  public void dataBarOmnidirectionalStackedTruncatedAndLimited() throws Exception {
    int[] ids = {1, 4, 5, 6}, rows = {1, 3, 5, 1};
    // rows[i] is the expected row count for ids 1, 4, 5 and 6; the 3 and 5 of the stacked forms
    // count the separator rows between the two bar rows.
    for (int i = 0; i < ids.length; i++) {
      DataBar bar = bar(ids[i], "(01)01234567890128");
      // zxing returns the GTIN without its "(01)".
      assertEquals(ids[i] + "", "01234567890128", read(bar));
      assertEquals(rows[i], bar.rows.size());
    }
    DataBar limited = bar(3, "1234567890123");
    limited.encode();
    // zint --barcode=30 --dump
    assertEquals("01001100111100101000100111010110101011001001010010101001010000011100011101", limited.rows.get(0));
  }

  @Test
  public void dataBarExpandedAndExpandedStacked() throws Exception {
    // zxing reports the AIs in parentheses, so these are stripped before comparing with the digits
    // given without them.
    assertEquals("123456789012123456789012", read(bar(2, "123456789012123456789012")).replaceAll("[()]", ""));
    assertEquals("(10)ABC123(21)xyz", read(bar(2, "(10)ABC123(21)xyz")));
    DataBar stacked = bar(2, "901234567890121234567890");
    stacked.setExpandedStackedSegments(6);
    assertEquals("(90)1234567890121234567890", read(stacked));
    // zint --barcode=81 --cols=3 --dump -d "[90]1234567890121234567890"
    String[] zint = {"44E16FF0A08ED3E2EBE063D3178B78FC2B9884", "0B1E900A5F712C1D14151C2CE874850294676",
        "0555555555555555555555555555555555554", "0717A8042ECE12C3CA15", "B8E857F9D131ED3C31E05"};
    for (int r = 0; r < zint.length; r++) {
      // A "1" is put in front so that BigInteger keeps leading zero nibbles, and is then cut off:
      // "0B" becomes 0x10B, 100001011, then 00001011. Trailing zeros are stripped on both sides
      // because the hex form pads the last nibble.
      String bits = new BigInteger("1" + zint[r], 16).toString(2).substring(1).replaceAll("0+$", "");
      assertEquals(bits, stacked.rows.get(r).replaceAll("0+$", ""));
    }
  }

  @Test
  public void eanAndUpc() throws Exception {
    // EAN-8 from 7 digits and EAN-13 from 12 get their check digit added (0 and 1 here); UPC-A and
    // UPC-E are given complete.
    assertEquals("12345670", read(bar(7, "1234567")));
    assertEquals("4006381333931", read(bar(8, "400638133393")));
    assertEquals("123456789012", read(bar(11, "123456789012")));
    assertEquals("01234565", read(bar(12, "01234565")));
  }

  @Test
  public void pdf417AndMicroPdf417() throws Exception {
    DataBar pdf = bar(10, "PDF417 data 0123456789");
    pdf.ecLevel = 5;
    pdf.compactionMode = 1;
    pdf.setPDFColumns(4);
    pdf.setXtoYRatio(4);
    assertEquals("PDF417 data 0123456789", read(pdf));
    // Each data column is 17 modules wide, and the start pattern, both row indicators and the stop
    // pattern add 17 + 17 + 17 + 18 = 69, so four columns give 137.
    assertEquals(4 * 17 + 69, pdf.rows.get(0).length());
    assertEquals(4, (int) pdf.rowHeights.get(0));
    DataBar micro = bar(9, "Micro PDF 417");
    micro.setPDFColumns(2);
    micro.encode();
    // zint --barcode=84 --cols=2 --dump
    assertEquals(11, micro.rows.size());
    assertEquals("1100100010100001100011001001111100110101111011100110101", micro.rows.get(0));
  }

  @Test
  public void badDataDrawsTheEncoderMessage() {
    // Letters cannot go into EAN-13: there are no rows, and paint draws the message in fontColor,
    // seen as more than 20 red pixels.
    DataBar bar = bar(8, "ABCDEFGHIJKL");
    bar.fontColor = Color.red;
    BufferedImage image = draw(bar, bar.getPreferredSize());
    assertEquals("Invalid characters in input data", bar.errorMessage);
    assertTrue(bar.rows.isEmpty());
    int red = 0;
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) == Color.red.getRGB()) red++;
    }
    assertTrue(red > 20);
    // Thirteen digits are taken as including the check digit, which is verified: ending in 2
    // instead of 1 fails.
    bar.setDataToEncode("4006381333932");
    bar.encode();
    assertEquals("Invalid check digit", bar.errorMessage);
  }

  @Test
  public void sizeRotationAndFitToAnImage() throws Exception {
    DataBar bar = bar(8, "400638133393");
    bar.setXDimensionCM(0.05);
    bar.setPixelsPerCM(40);
    bar.setShowText(false);
    bar.setBarHeightCM(1.5);
    // At 0.05 cm and 40 px/cm a module is 2 px, so EAN-13's 95 modules give 190, with 20 px (0.5
    // cm) at each side; the 1.5 cm bar is 60 px, with 8 px above and below.
    assertEquals(new Dimension(20 + 95 * 2 + 20, 8 + 60 + 8), bar.getPreferredSize());
    bar.setRotationAngle(90);
    // A 90 degree rotation swaps the sides: 76 wide by 230 high.
    assertEquals(new Dimension(76, 230), bar.getPreferredSize());
    assertEquals("4006381333931", read(bar));
    bar.setAutoSize(true);
    // With autoSize, the preferred size becomes the given image size, and the symbol drawn into it
    // must still read.
    bar.setImageSize(120, 400);
    assertEquals(new Dimension(120, 400), bar.getPreferredSize());
    assertEquals("4006381333931", read(draw(bar, new Dimension(120, 400))));
  }
}
