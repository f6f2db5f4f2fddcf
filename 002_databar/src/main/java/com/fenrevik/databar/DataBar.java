package com.fenrevik.databar;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.lang.reflect.Field;
import java.util.ArrayList;

import uk.org.okapibarcode.backend.Code128;
import uk.org.okapibarcode.backend.DataBar14;
import uk.org.okapibarcode.backend.DataBarLimited;
import uk.org.okapibarcode.backend.Ean;
import uk.org.okapibarcode.backend.Pdf417;
import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.backend.Upc;

/**
 * The barcode component: an AWT Canvas that draws the symbol set by its properties.
 * <p>
 * Each symbology is first built into module rows (see rows and rowHeights), which are then drawn
 * the same way for all: X dimension times pixels per cm, bar height, margins, colours, the
 * human-readable text and the rotation. When the data is refused, the encoder's message (see
 * errorMessage) is drawn in the font colour instead.
 */
public class DataBar extends Canvas {

  public double X_DimensionCM = 0.03;
  public double barHeightCM = 1.0;
  public double leftMarginCM = 0.2;
  public double topMarginCM = 0.2;
  public double textMarginCM = 0.1;
  public Font textFont = new Font("Arial", Font.PLAIN, 10);
  public Color fontColor = Color.black;
  public Color barColor = Color.black;
  public Color backColor = Color.white;
  public int ecLevel = 2;
  public boolean includeAIinHRText = true;
  public boolean includeLinkageFlaginHRText = false;
  public boolean showText = true;
  public boolean applyTilde = false;
  public boolean isComposite = false;
  /** PDF417 compaction: 0 text, 1 binary, 2 numeric. */
  public int compactionMode = 0;

  private int symbologyID = 0;
  private String dataToEncode = "";
  private String compositeData = "";
  private int expandedStackedSegments = 0;
  private int rotationAngle = 0;
  private int pdfColumns = 0;
  private int characterGrouping = 0;
  private int pixelsPerCM = 38;
  private int xToYRatio = 3;
  private boolean dataBarSuggestedHeight = false;
  private String code128Set = "AUTO";
  private boolean autoSize = false;
  private int imageWidth = 0;
  private int imageHeight = 0;

  /** DataBar heights in X by symbology ID, used with the suggested height (Truncated always). */
  private static final int[] SUGGESTED_HEIGHT = {0, 33, 34, 10, 0, 33, 13};
  /** The digits okapibarcode takes before the check digit it adds, by symbology ID (0: any data). */
  private static final int[] DIGITS = {0, 13, 0, 13, 13, 13, 13, 7, 12, 0, 0, 11, 7};
  /** The column count of a composite's CC-B by symbology ID (ISO/IEC 24723 Table 1), 0: none. */
  private static final int[] CC_COLUMNS = {4, 4, 4, 3, 2, 2, 4, 3, 4, 0, 0, 4, 2};
  /**
   * The CC-B's shift right of the linear rows by symbology ID (ISO/IEC 24723 12.3; okapibarcode's
   * EAN and UPC rows start at the guard bars); a negative one shifts the linear rows.
   */
  private static final int[] CC_SHIFT = {0, -4, 2, -9, 1, 1, -4, -14, -3, 0, 0, -3, -3};

  /** The symbol's module rows, '1' dark and '0' light, top to bottom, as encode() builds them. */
  final ArrayList<String> rows = new ArrayList<String>();
  /** The height of each row in X; 0 for a row of the bar height. */
  final ArrayList<Integer> rowHeights = new ArrayList<Integer>();
  /** The human-readable text under the symbol, empty for none. */
  String text = "";
  /** The message of the encoder that refused the data, or null when the symbol was built. */
  String errorMessage;
  /** True while a composite is built: the linear symbol gets its linkage flag. */
  private boolean linked;

  public void setSymbologyID(int id) { symbologyID = id; }
  public int getSymbologyID() { return symbologyID; }
  public void setDataToEncode(String data) { dataToEncode = data; }
  public void setXDimensionCM(double x) { X_DimensionCM = x; }
  public void setBarHeightCM(double h) { barHeightCM = h; }
  public void setTextMarginCM(double m) { textMarginCM = m; }
  public void setApplyTilde(boolean b) { applyTilde = b; }
  public void setExpandedStackedSegments(int s) { expandedStackedSegments = s; }
  public void setRotationAngle(int a) { rotationAngle = a; }
  public void setPDFColumns(int c) { pdfColumns = c; }
  public void setCharacterGrouping(int g) { characterGrouping = g; }
  public void setPixelsPerCM(int p) { pixelsPerCM = p; }
  public void setXtoYRatio(int r) { xToYRatio = r; }
  public void setDataBarSuggestedHeight(boolean b) { dataBarSuggestedHeight = b; }
  public void setCode128Set(String set) { code128Set = set; }
  public void setCompositeData(String data) { compositeData = data; }
  public void setAutoSize(boolean b) { autoSize = b; }
  public void setImageSize(int width, int height) { imageWidth = width; imageHeight = height; }
  public void setShowText(boolean b) { showText = b; }
  public void setFont(Font f) { textFont = f; }

  /**
   * Builds rows, rowHeights and text from the properties, or sets errorMessage when the data is
   * refused.
   */
  void encode() {
    rows.clear();
    rowHeights.clear();
    text = "";
    errorMessage = null;
    String data = dataToEncode == null ? "" : dataToEncode;
    linked = isComposite && compositeData != null && compositeData.length() > 0 && symbologyID >= 0
        && symbologyID < 13 && CC_COLUMNS[symbologyID] > 0 && (symbologyID > 0 || applyTilde);
    try {
      if (symbologyID == 2) {
        String elements = ExpandedEncoder.elementString(applyTilde ? data.replace('~', ExpandedEncoder.FNC1) : data);
        ExpandedEncoder.encode(elements, linked, expandedStackedSegments, rows, rowHeights);
        text = data.startsWith("(") && !includeAIinHRText ? data.replaceAll("\\(\\d+\\)", "") : data.replace("~", "");
      } else {
        Symbol symbol = symbol();
        int length = DIGITS[symbologyID];
        if (length == 13 && data.startsWith("(01)")) data = data.substring(4);
        // okapibarcode adds the check digit: a given one is dropped here and compared below.
        String check = length > 0 && data.length() == length + 1 ? data.substring(length) : "";
        if (symbologyID == 0 && applyTilde) {
          symbol.setContent(data.replace("~", "\\<FNC1>"));
        } else {
          symbol.setContent(data.substring(0, data.length() - check.length()));
        }
        text = symbol.getHumanReadableText();
        if (length == 13) {
          String digits = ("0000000000000" + symbol.getContent()).substring(symbol.getContent().length());
          int sum = 0;
          for (int i = 0; i < 13; i++) sum += (digits.charAt(12 - i) - '0') * (i % 2 == 0 ? 3 : 1);
          text = "(01)" + digits + (10 - sum % 10) % 10;
        }
        if (!text.endsWith(check)) throw new IllegalArgumentException("Invalid check digit");
        if (length == 13 && !includeAIinHRText) text = text.substring(4);
        String[] pattern = (String[]) field(symbol, "pattern");
        int[] heights = (int[]) field(symbol, "rowHeight");
        for (int r = 0; r < pattern.length; r++) {
          StringBuilder row = new StringBuilder();
          for (int i = 0; i < pattern[r].length(); i++) {
            for (int w = pattern[r].charAt(i) - '0'; w > 0; w--) row.append(i % 2 == 0 ? '1' : '0');
          }
          rows.add(row.toString());
          rowHeights.add(symbologyID == 9 || symbologyID == 10 ? xToYRatio
              : heights[r] == symbol.getBarHeight() ? 0 : heights[r]);
        }
      }
      if (symbologyID < 7 && (dataBarSuggestedHeight || symbologyID == 6)) {
        for (int r = 0; r < rows.size(); r++) {
          if (rowHeights.get(r) == 0) rowHeights.set(r, SUGGESTED_HEIGHT[symbologyID]);
        }
      }
      if (linked) {
        addComposite();
        if (includeLinkageFlaginHRText) text += "|" + compositeData.replace("~", "");
      }
    } catch (Exception e) {
      rows.clear();
      rowHeights.clear();
      errorMessage = e.getMessage() == null ? e.toString() : e.getMessage();
      text = errorMessage;
      return;
    }
    if (symbologyID == 9 || symbologyID == 10) text = "";
    if (characterGrouping > 0) text = group(text);
  }

  /** The okapibarcode symbol for the symbology ID, with the properties that it encodes. */
  Symbol symbol() {
    switch (symbologyID) {
      case 0:
        Code128 code128 = new Code128() {{ if (linked) setCcb(); }};
        if (code128Set.equals("A") || code128Set.equals("B") || code128Set.equals("C")) {
          code128.setCodeSet(Code128.CodeSet.valueOf(code128Set));
        }
        return code128;
      case 1:
      case 6:
        return new DataBar14(DataBar14.Mode.LINEAR) {{ setLinkageFlag(linked); }};
      case 3:
        return new DataBarLimited() {{ if (linked) setLinkageFlag(); }};
      case 4:
        return new DataBar14(DataBar14.Mode.STACKED) {{ setLinkageFlag(linked); }};
      case 5:
        return new DataBar14(DataBar14.Mode.OMNI) {{ setLinkageFlag(linked); }};
      case 7:
        return new Ean(Ean.Mode.EAN8);
      case 8:
        return new Ean(Ean.Mode.EAN13);
      case 9:
      case 10:
        Pdf417 pdf = new Pdf417(symbologyID == 9 ? Pdf417.Mode.MICRO : Pdf417.Mode.NORMAL);
        if (symbologyID == 10) pdf.setPreferredEccLevel(ecLevel);
        if (pdfColumns > 0) pdf.setDataColumns(pdfColumns);
        pdf.setForceByteCompaction(compactionMode == 1);
        return pdf;
      case 11:
        return new Upc(Upc.Mode.UPCA);
      case 12:
        return new Upc(Upc.Mode.UPCE);
      default:
        throw new IllegalArgumentException("Unknown symbology ID " + symbologyID);
    }
  }

  /**
   * Puts the CC-B rows of the composite data, 2X high, above the linear rows, which start with
   * their separator; EAN and UPC get theirs here, three rows of 2X with bars over the outer guard
   * bars. The one or the other is shifted right as ISO/IEC 24723 12.3 aligns them.
   */
  private void addComposite() {
    String[] cc = CompositeComponent.getRows(compositeData, CC_COLUMNS[symbologyID], applyTilde);
    String linear = rows.get(rows.size() - 1);
    int shift = CC_SHIFT[symbologyID];
    if (symbologyID == 0) {
      // GS1-128: the CC-B ends at the last space of the symbol character (characters - 9) / 2
      // from the right, the stop character counted as 0.
      int position = ((linear.length() - 2) / 11 - 9) / 2;
      shift = linear.length() - position * 11 - 1 - cc[0].length() - (position > 0 ? 2 : 0);
    }
    String left = "0".repeat(Math.max(0, -shift));
    for (int r = 0; r < rows.size(); r++) rows.set(r, left + rows.get(r));
    if (symbologyID > 6) {
      String outer = left + "1" + "0".repeat(linear.length() - 2) + "1";
      String inner = left.substring(1) + "1" + "0".repeat(linear.length()) + "1";
      for (String row : new String[] {outer, inner, outer}) {
        rows.add(0, row);
        rowHeights.add(0, 2);
      }
    }
    for (int r = cc.length - 1; r >= 0; r--) {
      rows.add(0, "0".repeat(Math.max(0, shift)) + cc[r]);
      rowHeights.add(0, 2);
    }
  }

  private static Object field(Symbol symbol, String name) throws Exception {
    Field field = Symbol.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(symbol);
  }

  /** The text with a space after every characterGrouping characters of each data part. */
  private String group(String s) {
    StringBuilder b = new StringBuilder();
    int run = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '(' || c == ')') run = 0;
      else if (run++ == characterGrouping) {
        b.append(' ');
        run = 1;
      }
      b.append(c);
    }
    return b.toString();
  }

  /** The rotation angle as 0, 90, 180 or 270 degrees clockwise. */
  private int angle() {
    return (rotationAngle % 360 + 360) % 360 / 90 * 90;
  }

  /**
   * The layout in pixels before rotation: module width, bar height, left of the bars, top, left
   * of the text, and the drawn width and height.
   */
  private double[] measure() {
    int modules = 0, barRows = 0, fixed = 0;
    for (int r = 0; r < rows.size(); r++) {
      modules = Math.max(modules, rows.get(r).length());
      if (rowHeights.get(r) == 0) barRows++;
      fixed += rowHeights.get(r);
    }
    double left = leftMarginCM * pixelsPerCM, top = topMarginCM * pixelsPerCM;
    double x = Math.max(1, Math.round(X_DimensionCM * pixelsPerCM));
    double bar = barHeightCM * pixelsPerCM;
    double textWidth = 0, textHeight = 0;
    if (text.length() > 0 && (showText || errorMessage != null)) {
      FontMetrics metrics = getFontMetrics(textFont);
      textWidth = metrics.stringWidth(text);
      textHeight = (errorMessage == null ? textMarginCM * pixelsPerCM : 0) + metrics.getAscent() + metrics.getDescent();
    }
    double inner = 0, total = 0;
    if (autoSize && imageWidth > 0 && imageHeight > 0 && modules > 0) {
      // The symbol is fitted into the image, which is also the drawn size.
      boolean turned = angle() % 180 != 0;
      inner = (turned ? imageHeight : imageWidth) - 2 * left;
      total = turned ? imageWidth : imageHeight;
      double height = total - 2 * top - textHeight;
      x = Math.min(inner / modules, (height - barRows) / Math.max(fixed, 1));
      if (x >= 1) x = Math.floor(x);
      bar = Math.max(1, Math.min(bar, barRows == 0 ? 0 : (height - fixed * x) / barRows));
    } else {
      inner = Math.max(modules * x, textWidth);
      total = Math.ceil(2 * top + fixed * x + barRows * bar + textHeight);
    }
    return new double[] {x, bar, left + (inner - modules * x) / 2, top, left + (inner - textWidth) / 2,
        Math.ceil(2 * left + inner), total};
  }

  /** The full drawn size: margins, symbol, text and rotation. */
  public synchronized Dimension getPreferredSize() {
    encode();
    double[] l = measure();
    return angle() % 180 != 0 ? new Dimension((int) l[6], (int) l[5]) : new Dimension((int) l[5], (int) l[6]);
  }

  /** Synchronized, as the applet's start() paints from its own thread while AWT paints too. */
  public synchronized void paint(Graphics g) {
    if (g == null) return;
    encode();
    double[] l = measure();
    double x = l[0], y = l[3];
    int width = (int) l[5], height = (int) l[6];
    if (backColor != null) {
      g.setColor(backColor);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    Graphics2D g2 = (Graphics2D) g.create();
    int angle = angle();
    if (angle == 90) g2.translate(height, 0);
    if (angle == 180) g2.translate(width, height);
    if (angle == 270) g2.translate(0, width);
    g2.rotate(Math.toRadians(angle));
    if (backColor != null) {
      g2.setColor(backColor);
      g2.fillRect(0, 0, width, height);
    }
    g2.setColor(barColor);
    for (int r = 0; r < rows.size(); r++) {
      String row = rows.get(r);
      double h = rowHeights.get(r) == 0 ? l[1] : rowHeights.get(r) * x;
      for (int i = 0; i < row.length(); i++) {
        int end = i;
        while (end < row.length() && row.charAt(end) == '1') end++;
        if (end > i) {
          int x0 = (int) Math.round(l[2] + i * x);
          g2.fillRect(x0, (int) Math.round(y), (int) Math.round(l[2] + end * x) - x0,
              (int) Math.round(y + h) - (int) Math.round(y));
          i = end;
        }
      }
      y += h;
    }
    if (text.length() > 0 && (showText || errorMessage != null)) {
      g2.setFont(textFont);
      g2.setColor(fontColor);
      FontMetrics metrics = g2.getFontMetrics();
      g2.drawString(text, (int) Math.round(l[4]), (int) Math.round(y + (errorMessage == null ? textMarginCM * pixelsPerCM : 0)) + metrics.getAscent());
    }
    g2.dispose();
  }
}
