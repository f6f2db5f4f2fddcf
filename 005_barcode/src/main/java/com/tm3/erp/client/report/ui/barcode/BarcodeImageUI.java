/*
 * Supplies the designer's preview image for a barcode report item. getImage reads the item's width
 * and height, falling back to 120 by 50 points converted through ImageUtil. createExampleBarcode
 * then paints the word "Barcode" at the top-left of a blank image of that size.
 */
package com.tm3.erp.client.report.ui.barcode;

import com.tm3.erp.client.report.barcode.util.ImageUtil;

import org.eclipse.birt.report.designer.ui.extensions.ReportItemImageProvider;
import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class BarcodeImageUI extends ReportItemImageProvider
{
	@Override
	public Image getImage(final ExtendedItemHandle handle)
	{
		int width = ImageUtil.convertDimensionValueToInt(new DimensionValue(120, "PT"));
		int height = ImageUtil.convertDimensionValueToInt(new DimensionValue(50, "PT"));
		
		final DimensionHandle widthDimH = handle.getDimensionProperty("width");	
		final DimensionHandle heightDimH = handle.getDimensionProperty("height");
		
		// When getAbsoluteValue returns null, the 120 or 50 point default stays in place.
		if (widthDimH.getAbsoluteValue() != null)
		{
			width = ImageUtil.convertDimensionHandleToInt(widthDimH);
		}
		
		if (heightDimH.getAbsoluteValue() != null)
		{
			height = ImageUtil.convertDimensionHandleToInt(heightDimH);
		}
		
		return createExampleBarcode(width, height);
	}
	
	public Image createExampleBarcode(final int width, final int height)
	{			
		final Image image = new Image(Display.getDefault(), width, height);	
		final GC gc = new GC(image);
		gc.drawString("Barcode", 0, 0);
		// Disposing the GC releases only the drawing context; the image stays drawable and is
		// returned.
		gc.dispose();
		
		return image;
	}
}
