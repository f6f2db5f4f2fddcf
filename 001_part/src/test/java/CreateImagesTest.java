/*
 * Runs the image generator once with no arguments, checks that each expected file reads back as an
 * image, then decodes three of them with zxing and compares their text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Runs in the folder surefire is given (target/images), where CreateImages writes its files. */
public class CreateImagesTest {

  @Test
  public void writesItsSixImages() throws Exception {
    CreateImages.main(new String[0]);
    String[] files = {"GS1 DataBar Omni Stacked.png", "UPC-A TEST.png", "GS1-128 TEST with 2 FNC1.jpeg",
        "GS1 DataBar Expanded Omni Stacked.png", "JPEG Image.jpeg", "GIF Image.gif"};
    // ImageIO.read returns null when no reader recognises the file, so the file name as message
    // points to the failing file.
    for (String name : files)
      assertNotNull(name, ImageIO.read(new File(name)));
    assertEquals("123456789012", decode("UPC-A TEST.png"));
    assertEquals("barcode-demo.example", decode("GIF Image.gif"));
    // zxing shows DataBar Expanded data with its AIs in parentheses
    assertEquals("123456789012123456789012",
        decode("GS1 DataBar Expanded Omni Stacked.png").replaceAll("[()]", ""));
  }

  private static String decode(String name) throws Exception {
    BufferedImage image = ImageIO.read(new File(name));
    // TRY_HARDER has zxing search more thoroughly at some cost in speed; an image with no readable
    // barcode makes decode throw.
    return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
        new BufferedImageLuminanceSource(image))), Map.of(DecodeHintType.TRY_HARDER, true)).getText();
  }
}
