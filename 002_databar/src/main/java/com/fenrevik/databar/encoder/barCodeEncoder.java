package com.fenrevik.databar.encoder;

import com.fenrevik.databar.DataBar;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Writes a DataBar's barcode to an image file. The image has the barcode's preferred size,
 * margins and text included; type names the format ("PNG", "JPEG", "GIF").
 */
public class barCodeEncoder {

  public barCodeEncoder(DataBar barcode, String type, String fileLocation) {
    Dimension size = barcode.getPreferredSize();
    // A JPEG has no alpha channel.
    int imageType = type.equalsIgnoreCase("JPEG") || type.equalsIgnoreCase("JPG")
        ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
    BufferedImage image = new BufferedImage(Math.max(size.width, 1), Math.max(size.height, 1), imageType);
    Graphics2D g = image.createGraphics();
    barcode.paint(g);
    g.dispose();
    try {
      if (!ImageIO.write(image, type, new File(fileLocation)))
        throw new IllegalArgumentException("No image writer for type " + type);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
