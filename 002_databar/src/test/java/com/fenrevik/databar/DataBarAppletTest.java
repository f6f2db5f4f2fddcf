/*
 * Runs DataBarApplet inside a stub host whose page parameters come from a map. One test checks
 * that init and start draw a barcode zxing can read, in the colour given by BC. The others check
 * that standalone mode ignores the parameters, how setParameter maps symbology and compaction
 * names or numbers onto the applet's DataBar, and how convertColor parses colour strings. The
 * tests read or replace the applet's barcode through its field BC directly.
 */
package com.fenrevik.databar;

import static org.junit.Assert.*;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Needs a display: run under xvfb-run. */
public class DataBarAppletTest {

  /** The applet's host: it hands the applet the parameters of its page. */
  static DataBarApplet applet(Map<String, String> params) {
    DataBarApplet a = new DataBarApplet();
    // getParameter looks the name up in the map, so an absent key gives null; every URL and the
    // context are null.
    a.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) { return params.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int w, int h) { }
    });
    return a;
  }

  @Test
  public void initDrawsTheBarcodeOfThePageParameters() throws Exception {
    Map<String, String> p = new HashMap<>();
    p.put("S", "CODE128");
    p.put("D", "ABC-1234");
    p.put("X", "0.05");
    p.put("BC", "BLUE");
    p.put("LM", "1");
    DataBarApplet a = applet(p);
    // The applet is added to a frame that is shown, then validated after init, so that layout
    // gives BC a nonzero width and height; a BufferedImage of zero size would throw.
    Frame f = new Frame();
    f.add(a);
    f.setSize(500, 200);
    f.setVisible(true);
    try {
      a.init();
      f.validate();
      a.start();
      BufferedImage img = new BufferedImage(a.BC.getWidth(), a.BC.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics g = img.getGraphics();
      a.BC.paint(g);
      g.dispose();
      // The decoded text must equal D exactly; TRY_HARDER is set because BC is painted at its
      // laid-out size, not its preferred size.
      String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
          new BufferedImageLuminanceSource(img))), Map.of(DecodeHintType.TRY_HARDER, true)).getText();
      assertEquals("ABC-1234", text);
      // The & 0xFFFFFF drops alpha so only pure blue counts; both loops stop at the first blue
      // pixel found.
      boolean blue = false;
      for (int x = 0; x < img.getWidth() && !blue; x++)
        for (int y = 0; y < img.getHeight() && !blue; y++)
          blue = (img.getRGB(x, y) & 0xFFFFFF) == 0x0000FF;
      assertTrue("bars drawn in BC's colour", blue);
    } finally {
      f.dispose();
    }
  }

  @Test
  public void standaloneReadsNoParameters() {
    Map<String, String> p = new HashMap<>();
    p.put("S", "8");
    DataBarApplet a = applet(p);
    // isStandalone is set before init, so S=8 is never applied and the id stays 0.
    a.isStandalone = true;
    a.init();
    assertEquals(0, a.BC.getSymbologyID());
  }

  @Test
  public void symbologyByNameOrNumber() {
    String[] names = {"CODE128", "DATABAR", "DATABAREXPANDED", "DATABARLIMITED", "DATABARSTACKED",
        "DATABAROMNI", "DATABARTRUNCATED", "EAN8", "EAN13", "MICROPDF417", "PDF417", "UPCA", "UPCE"};
    DataBarApplet a = applet(new HashMap<>());
    a.BC = new DataBar();
    // Each name's array index is its id, from CODE128 = 0 to UPCE = 12. Resetting to "0" before
    // each set means a name that changed nothing would fail the check, except CODE128, whose id is
    // 0 anyway.
    for (int id = 0; id < names.length; id++) {
      a.setParameter("S", "0");
      a.setParameter("S", names[id].toLowerCase());
      assertEquals(names[id], id, a.BC.getSymbologyID());
      a.setParameter("S", "0");
      a.setParameter("S", String.valueOf(id));
      assertEquals(names[id], id, a.BC.getSymbologyID());
    }
    // After the loop the id is 12, set from "12", and the unknown name "QR" leaves it there.
    a.setParameter("S", "QR");
    assertEquals("unknown name changes nothing", 12, a.BC.getSymbologyID());
  }

  @Test
  public void compactionMode() {
    DataBarApplet a = applet(new HashMap<>());
    a.BC = new DataBar();
    a.setParameter("MODE", "binary");
    assertEquals(1, a.BC.compactionMode);
    a.setParameter("MODE", "Numeric");
    assertEquals(2, a.BC.compactionMode);
    a.setParameter("MODE", "BYTE");
    assertEquals(2, a.BC.compactionMode);
    a.setParameter("MODE", "TEXT");
    assertEquals(0, a.BC.compactionMode);
  }

  @Test
  public void convertColor() {
    DataBarApplet a = applet(new HashMap<>());
    // Colour names match case-insensitively, "#" takes hex, and a plain number is a packed RGB:
    // 256 is 0x000100, so red 0, green 1, blue 0.
    assertEquals(Color.lightGray, a.convertColor("LightGray"));
    assertEquals(new Color(0x12, 0x34, 0x56), a.convertColor("#123456"));
    assertEquals(new Color(0, 1, 0), a.convertColor("256"));
    assertNull(a.convertColor("null"));
    assertEquals(Color.black, a.convertColor("notacolour"));
  }
}
