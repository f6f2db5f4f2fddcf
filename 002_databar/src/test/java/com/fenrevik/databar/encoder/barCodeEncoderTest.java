/*
 * Writes one Code 128 barcode with barCodeEncoder as PNG, JPEG and GIF into a temporary folder,
 * then reads each file back with ImageIO. Each image must be the barcode's preferred size, decode
 * to the data with zxing, and, for JPEG, have no alpha channel.
 */
package com.fenrevik.databar.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenrevik.databar.DataBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class barCodeEncoderTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void writesEachFormatAtTheBarcodeSize() throws Exception {
    DataBar barcode = new DataBar();
    barcode.setSymbologyID(0);
    barcode.setDataToEncode("ENCODER-42");
    for (String type : new String[] {"PNG", "JPEG", "GIF"}) {
      // The folder rule removes these files after the test.
      File file = new File(folder.getRoot(), "code." + type.toLowerCase());
      new barCodeEncoder(barcode, type, file.getPath());
      BufferedImage image = ImageIO.read(file);
      assertEquals(barcode.getPreferredSize().width, image.getWidth());
      assertEquals(barcode.getPreferredSize().height, image.getHeight());
      // This decode has no hints, unlike DataBarTest's reads with TRY_HARDER, so each written
      // image must be readable without the extra effort.
      assertEquals(type, "ENCODER-42", new MultiFormatReader().decode(new BinaryBitmap(
          new HybridBinarizer(new BufferedImageLuminanceSource(image)))).getText());
      assertFalse(type, type.equals("JPEG") && image.getColorModel().hasAlpha());
    }
  }
}
