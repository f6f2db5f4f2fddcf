package com.fenrevik.databar;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * The barcode component: an AWT Canvas that draws the symbol set by its properties.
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

  public void paint(Graphics g) {
  }
}
