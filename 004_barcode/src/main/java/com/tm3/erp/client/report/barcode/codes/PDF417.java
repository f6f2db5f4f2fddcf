/*
 * Builds a barcode4j PDF417 bean for a report item and scales it to fill the item's box. The
 * default box is 120 by 50 points, and the item's own width and height replace it when they have
 * an absolute value. The bean is first measured with a module width and bar height of 1. Both are
 * then rescaled so the measured symbol spans the box less two units in each direction.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;
import com.tm3.erp.client.report.barcode.util.ImageUtil;

import net.sourceforge.barbecue.BarcodeException;

import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.pdf417.PDF417Bean;

public class PDF417 implements IBarcodeHolder {
	/*
	 * Size in points used when the report item has no width or height of its
	 * own.
	 */
	private static int DEFAULT_HEIGHT = 50;

	private static int DEFAULT_WIDTH = 120;

	@Override
	public boolean allowsCheckDigit() {
		return false;
	}

	@Override
	public Object getCode(String codeString, BarcodeImageReportItem item)
			throws BarcodeException {

		PDF417Bean bean = new PDF417Bean();
		bean.setPattern(codeString);

		ExtendedItemHandle extendedItemHandle = item.getItemHandle();

		/*
		 * width and height are integers.
		 */
		int width = ImageUtil
				.convertDimensionValueToInt(new DimensionValue(DEFAULT_WIDTH,
						"PT"));
		// Both defaults go through the same converter as the item's own sizes, so every value that
		// reaches the scaling below is in one unit.
		int height = ImageUtil
				.convertDimensionValueToInt(new DimensionValue(DEFAULT_HEIGHT,
						"PT"));

		DimensionHandle widthDimH = extendedItemHandle
				.getDimensionProperty("width");
		// A width whose absolute value is null keeps the default, and the height check below works
		// the same way, so each axis falls back on its own.
		if (widthDimH.getAbsoluteValue() != null) {
			width = ImageUtil.convertDimensionHandleToInt(widthDimH);
		}
		DimensionHandle heightDimH = extendedItemHandle
				.getDimensionProperty("height");
		if (heightDimH.getAbsoluteValue() != null) {
			height = ImageUtil.convertDimensionHandleToInt(heightDimH);
		}

		// Only when the code string is shown does the bean get the item's font family, font size
		// and a bottom placement; otherwise these stay at the bean's own settings.
		if (item.showCodestring()) {
			String fontName = (String) extendedItemHandle
					.getProperty("fontFamily");

			DimensionHandle fontDimension = extendedItemHandle
					.getDimensionProperty("fontSize");
			int fontSize = ImageUtil
					.convertDimensionValueToInt(fontDimension
							.getAbsoluteValue());
			bean.setFontName(fontName);
			bean.setFontSize(fontSize);
			bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		}

		bean.setModuleWidth(1); // This will be changed later to a more
								// appropriate value
		bean.setBarHeight(1);

		// With both unit sizes set to 1, the measured dimension is the symbol's extent per unit,
		// which makes the divisions below give the unit size that fills the box.
		BarcodeDimension dim = bean.calcDimensions(codeString);

		// For example, an item 202 wide whose symbol measures 100 at unit width 1 gets a module
		// width of (202 - 2) / 100 = 2.0; the dimension is a double, so the quotient is not
		// truncated.
		bean.setModuleWidth((width - 2) / dim.getWidth());
		bean.setBarHeight((height - 2) / dim.getHeight());

		return bean;
	}
}
