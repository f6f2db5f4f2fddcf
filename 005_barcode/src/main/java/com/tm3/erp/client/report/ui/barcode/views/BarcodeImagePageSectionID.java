/*
 * IDs under which BarcodeImageGeneralPage registers its settings sections; each value is a
 * distinct string starting with barcodeImage.
 */
package com.tm3.erp.client.report.ui.barcode.views;

public interface BarcodeImagePageSectionID
{
    public static final String CODE_STRING = "barcodeImage.displayText";
    public static final String BARCODE_TYPE = "barcodeImage.codeType";
    public static final String LIBRARY = "barcodeImage.library";
    public static final String SEPARATOR = "barcodeImage.separator";
    public static final String DRAW_TEXT = "barcodeImage.drawText";
    public static final String WIDTH = "barcodeImage.barWidth";
	public static final String HEIGHT = "barcodeImage.barHeight";	
}
