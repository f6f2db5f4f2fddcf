package com.tm3.erp.client.report.barcode.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.elements.DesignChoiceConstants;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.eclipse.birt.report.model.api.util.DimensionUtil;

/**
 * Dimension conversions and pixel operations for the barcode images. The int sizes are points,
 * taken as pixels: 120 pt by 50 pt gives a 120 by 50 image.
 */
public class ImageUtil
{
	/**
	 * Rounds the value in points; a value without units is taken as points, a pixel as a point.
	 */
	public static int convertDimensionValueToInt(DimensionValue value)
	{
		return (int) Math.round(DimensionUtil.convertTo(value, DesignChoiceConstants.UNITS_PT,
				DesignChoiceConstants.UNITS_PT, 0, 72));
	}

	public static int convertDimensionHandleToInt(DimensionHandle handle)
	{
		return convertDimensionValueToInt(handle.getAbsoluteValue());
	}

	public static double convertDimensionHandleToCM(DimensionHandle handle)
	{
		return DimensionUtil.convertTo(handle.getAbsoluteValue(), handle.getDefaultUnit(),
				DesignChoiceConstants.UNITS_CM).getMeasure();
	}

	public static void setAllPixelsToWhite(BufferedImage image)
	{
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
	}

	/**
	 * Inverts the colour of every pixel, keeping its alpha.
	 */
	public static void inverse(BufferedImage image)
	{
		for (int y = 0; y < image.getHeight(); y++)
		{
			for (int x = 0; x < image.getWidth(); x++)
			{
				image.setRGB(x, y, image.getRGB(x, y) ^ 0x00FFFFFF);
			}
		}
	}
}
