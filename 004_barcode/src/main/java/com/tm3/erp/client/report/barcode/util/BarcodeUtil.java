/*
 * Renders a barcode for a BIRT report item into a BufferedImage. A holder picked by the item's
 * code type builds the barcode object from the code string. The method then branches on that
 * object's runtime type: a barbecue Barcode, a DataBar, a barcode4j bean, or an image that is
 * returned unchanged. Every drawing branch uses the same width and height, which default to 120 by
 * 50 points and are replaced by the item's own dimensions when those have absolute values.
 */
package com.tm3.erp.client.report.barcode.util;

import com.fenrevik.databar.DataBar;
import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;
import com.tm3.erp.client.report.barcode.codes.IBarcodeHolder;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.output.OutputException;

import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.krysalis.barcode4j.impl.AbstractBarcodeBean;
import org.krysalis.barcode4j.output.java2d.Java2DCanvasProvider;

public class BarcodeUtil {
	
	/**
	 * Defaults are in points; they are converted through ImageUtil and also used directly in the
	 * DataBar centimetre calculation.
	 */
	private static int DEFAULT_HEIGHT = 50;
	private static int DEFAULT_WIDTH = 120;
	

	/**
	 * Creates a Barcode image given the required codestring and a BarcodeImageReportItem
	 */
	public static BufferedImage createBarcodeImage(String codeString,
			BarcodeImageReportItem item) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException,
			InstantiationException, InvocationTargetException,
			OutputException, BarcodeException {
		
		IBarcodeHolder holder = BarcodeHolderFactory.getCodeImpl(item
				.getCodeType());
		ExtendedItemHandle extendedItemHandle = item.getItemHandle();
		int width = 0;
		int height = 0;
		width = ImageUtil.convertDimensionValueToInt(new DimensionValue(DEFAULT_WIDTH,
				"PT"));
		height = ImageUtil.convertDimensionValueToInt(new DimensionValue(
				DEFAULT_HEIGHT, "PT"));

		DimensionHandle widthDimH = extendedItemHandle
				.getDimensionProperty("width");
		DimensionHandle heightDimH = extendedItemHandle
				.getDimensionProperty("height");

		// A null absolute value means the item sets no usable width, so the converted default
		// stays in place.
		if (widthDimH.getAbsoluteValue() != null)
			width = ImageUtil.convertDimensionHandleToInt(widthDimH);

		if (heightDimH.getAbsoluteValue() != null)
			height = ImageUtil.convertDimensionHandleToInt(heightDimH);

		// **************************
		// Creating the barcode Object
		// *************************** 
		Object obj = holder.getCode(codeString, item);

		if (obj instanceof Barcode) {
			Barcode code = (Barcode) obj;
			code.setDrawingText(item.showCodestring());
			if (item.showCodestring()) {
				String fontFamily = (String) extendedItemHandle
						.getProperty("fontFamily");

				DimensionHandle fontDimension = extendedItemHandle
						.getDimensionProperty("fontSize");

				int fontSizeInt = ImageUtil
						.convertDimensionValueToInt(fontDimension
								.getAbsoluteValue());
				
				Font font = new Font(fontFamily, Font.BOLD,
						fontSizeInt);
				code.setFont(font);

				// The bars leave room below them for the text, which is the font size plus 7. For
				// example, a height of 100 and a font size of 10 give bars of 100 - 17 = 83.
				code.setBarHeight(height - (fontSizeInt + 7));

			} else
				code.setBarHeight(height);
			code.setBarWidth(item.getBarWidth());

			BufferedImage bufImg = new BufferedImage(width, height,
					BufferedImage.TYPE_BYTE_BINARY);
			
			// start from a white background before drawing the bars
			ImageUtil.setAllPixelsToWhite(bufImg);
			// Drawing starts at the image origin, and anything past width or height is clipped.
			code.draw((Graphics2D) bufImg.getGraphics(), 0, 0);
			return bufImg;

		} else if (obj instanceof DataBar) {
			DataBar dataBar = (DataBar) obj;
			dataBar.setAutoSize(true);
			dataBar.setImageSize(width, height);
			
			float cmFontHeight = 0;
			// The default of 50 points becomes 50 / 72 * 2.54 ≈ 1.764 cm. The item's own height
			// replaces it when that height is set.
			float cmHeight = ((float)DEFAULT_HEIGHT / 72) * 2.54f;
			if (heightDimH.getAbsoluteValue() != null)
				cmHeight = (float)ImageUtil.convertDimensionHandleToCM(heightDimH);
			if (item.showCodestring()) {
				dataBar.setShowText(true);
				String fontFamily = (String) extendedItemHandle
						.getProperty("fontFamily");
				DimensionHandle fontDimension = extendedItemHandle
						.getDimensionProperty("fontSize");
				int fontSizeInt = ImageUtil
						.convertDimensionValueToInt(fontDimension
								.getAbsoluteValue());
				Font font = new Font(fontFamily, Font.BOLD, fontSizeInt);
				dataBar.setFont(font);
				// font size plus 3 for spacing, converted from points to cm
				cmFontHeight = (((float)(fontSizeInt+3) / 72) * 2.54f);
				
			} 
			
			// bar height leaves room for a text line 1.2 times the font height
			float barHeight = (cmHeight - (cmFontHeight*1.2f));
			
			// symbology 5 gets half of the height for the bars
			if (dataBar.getSymbologyID() == 5)
				barHeight = (cmHeight / 2) - cmFontHeight; 
					
			// With the default height and a 10-point font, the text height is 13 / 72 * 2.54 ≈
			// 0.459 cm. The bars then get 1.764 - 0.459 * 1.2 ≈ 1.213 cm.
			dataBar.setBarHeightCM(barHeight);
			
			// This branch draws into an ARGB image, while the other two drawing branches use a
			// one-bit binary image.
			BufferedImage image = new BufferedImage(width, height,
					BufferedImage.TYPE_INT_ARGB);
			
			// start from a white background before painting the bars
			ImageUtil.setAllPixelsToWhite(image);
			
			Graphics2D g = image.createGraphics();
			dataBar.paint(g);
			return image;
		} else if (obj instanceof AbstractBarcodeBean) {

			AbstractBarcodeBean bean = (AbstractBarcodeBean) obj;

			BufferedImage image = new BufferedImage(width, height,
					BufferedImage.TYPE_BYTE_BINARY);

			Graphics2D g = image.createGraphics();
			Java2DCanvasProvider cp = new Java2DCanvasProvider(g, 0);
			bean.generateBarcode(cp, bean.getPattern());
			// Unlike the other branches, this one does no white fill before drawing. Instead the
			// image goes through ImageUtil.inverse after the bean has drawn on it.
			ImageUtil.inverse(image);
			return image;

		} else if (obj instanceof BufferedImage){
			return (BufferedImage) obj;
		}else{
			// This is also reached when the holder returns null, because instanceof is false for
			// null.
			return null;
		}
	}

	

}
