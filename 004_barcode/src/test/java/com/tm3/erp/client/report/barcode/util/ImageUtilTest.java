/*
 * Checks ImageUtil's conversion of BIRT dimension values and handles to whole points, and of a
 * handle to centimetres, with one worked value per unit.
 */
package com.tm3.erp.client.report.barcode.util;

import static org.junit.Assert.assertEquals;

import com.ibm.icu.util.ULocale;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.LabelHandle;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.junit.Test;

public class ImageUtilTest
{
	@Test
	public void dimensionsBecomePoints() throws Exception
	{
		assertEquals(120, ImageUtil.convertDimensionValueToInt(new DimensionValue(120, "PT")));
		// 2.54cm is one inch, which is 72 points.
		assertEquals(72, ImageUtil.convertDimensionValueToInt(DimensionValue.parse("2.54cm")));
		assertEquals(36, ImageUtil.convertDimensionValueToInt(DimensionValue.parse("0.5in")));
		// 96px gives 96, so a pixel counts as one point here.
		assertEquals(96, ImageUtil.convertDimensionValueToInt(DimensionValue.parse("96px")));
		// A value with no unit, such as "30", is taken as it stands.
		assertEquals(30, ImageUtil.convertDimensionValueToInt(DimensionValue.parse("30")));
	}

	@Test
	public void handlesBecomePointsAndCentimetres() throws Exception
	{
		LabelHandle label = new DesignEngine(new DesignConfig()).newSessionHandle(ULocale.ENGLISH)
				.createDesign().getElementFactory().newLabel(null);
		// 2in is 2 × 72 = 144 points and 2 × 2.54 = 5.08 centimetres.
		label.setProperty("width", "2in");
		assertEquals(144, ImageUtil.convertDimensionHandleToInt(label.getWidth()));
		assertEquals(5.08, ImageUtil.convertDimensionHandleToCM(label.getWidth()), 1e-9);
	}
}
