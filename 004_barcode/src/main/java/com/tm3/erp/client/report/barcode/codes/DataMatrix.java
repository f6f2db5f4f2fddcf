/*
 * Renders a Data Matrix symbol with barcode4j and scales it to fit the item's box. getCode first
 * draws the symbol at one unit per module into an image sized from the bean's own calculated
 * dimensions. It then takes a target width and height from the item, falling back to 120 by 50
 * points, and picks one scale that fits the symbol into that box. Finally it redraws the small
 * image through an affine transform into the final image. Unlike the Barbecue holders, getCode
 * returns a finished BufferedImage rather than a Barcode.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;
import com.tm3.erp.client.report.barcode.util.ImageUtil;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import net.sourceforge.barbecue.BarcodeException;

import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;
import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.HumanReadablePlacement;
import org.krysalis.barcode4j.impl.datamatrix.DataMatrixBean;
import org.krysalis.barcode4j.impl.datamatrix.SymbolShapeHint;
import org.krysalis.barcode4j.output.java2d.Java2DCanvasProvider;

public class DataMatrix implements IBarcodeHolder
{
	/**
	 * Fallback box size in points, used for a side when the handle has no absolute value for it.
	 */
	private static int DEFAULT_HEIGHT = 50;
	private static int DEFAULT_WIDTH = 120;

    /**
     * Shape hint passed to the bean on each getCode call; the no-argument constructor uses
     * FORCE_NONE.
     */
    private SymbolShapeHint shape;
    
    public DataMatrix()
    {
        this(SymbolShapeHint.FORCE_NONE);
    }
    
    public DataMatrix(SymbolShapeHint shape)
    {
        this.shape = shape;
    }
    
    
	@Override
	public boolean allowsCheckDigit()
	{
		return false;
	}


	@Override
	public Object getCode(String codeString, BarcodeImageReportItem item) throws BarcodeException
	{
		DataMatrixBean bean = new DataMatrixBean();

        bean.setPattern(codeString);
        bean.setShape(this.shape);
        
        // One unit per module keeps the first image at its minimal size; the later transform does
        // all of the enlarging.
        double moduleWidth = 1.0;
        bean.setModuleWidth(moduleWidth);
        
        BarcodeDimension dim = bean.calcDimensions(codeString);
        // These sizes include the quiet zones, and the int casts drop any fractional part.
        int w = (int)dim.getWidthPlusQuiet();
        int h = (int)dim.getHeightPlusQuiet();

        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        
        Java2DCanvasProvider cp = new Java2DCanvasProvider(g, 0);
        bean.generateBarcode(cp, bean.getPattern());
        g.dispose();

        ExtendedItemHandle extendedItemHandle = item.getItemHandle();
		int width = ImageUtil.convertDimensionValueToInt(new DimensionValue(DEFAULT_WIDTH, "PT"));
		int height = ImageUtil.convertDimensionValueToInt(new DimensionValue(DEFAULT_HEIGHT, "PT"));
		
		DimensionHandle widthDimH = extendedItemHandle.getDimensionProperty("width");
		if( widthDimH.getAbsoluteValue() != null ) 
		{
			width = ImageUtil.convertDimensionHandleToInt(widthDimH);
		}

		DimensionHandle heightDimH = extendedItemHandle.getDimensionProperty("height");
		if( heightDimH.getAbsoluteValue() != null ) 
		{
			height = ImageUtil.convertDimensionHandleToInt(heightDimH);
		}

		if(item.showCodestring())
		{
			String fontName = (String)extendedItemHandle.getProperty("fontFamily");
			DimensionHandle fontDimension = extendedItemHandle.getDimensionProperty("fontSize");
			int fontSize = ImageUtil.convertDimensionValueToInt(fontDimension.getAbsoluteValue());
			bean.setFontName(fontName);
			bean.setFontSize(fontSize);
			bean.setMsgPosition(HumanReadablePlacement.HRP_BOTTOM);
		}
		
		double scale;
		// Picks the limiting side so the symbol keeps its aspect ratio inside the box; h * width /
		// w uses integer division. Example: with a 20 by 20 symbol and a 160 by 80 box, 20*160/20
		// = 160 exceeds 80, so scale = 80/20 = 4.
		if (height >= h * width / w) 
		{
			scale = (double)width / w;
		}
		else 
		{
			scale = (double)height / h;
		}

		// small scales are rendered at a higher resolution
		int resolutionFactor = 1;
		// A scale below 4 is multiplied by 30, and so is the box. For example, a scale of 2
		// becomes 60, and a 160 by 80 box becomes a 4800 by 2400 pixel image.
		if(scale < 4.0) {
			resolutionFactor = 30;
		} else {
			resolutionFactor = 1;
		}
		
		scale *= resolutionFactor;
		width *= resolutionFactor;
		height *= resolutionFactor;
		BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		

		// Scaling is uniform and anchored at the origin, so the space left on the side that is not
		// limiting stays unpainted.
		AffineTransform at = AffineTransform.getScaleInstance(scale, scale);
		Graphics2D resultGraphics = result.createGraphics();
		resultGraphics.drawImage(image, at, null);
		resultGraphics.dispose();
		
		ImageUtil.inverse(result);

		return result;		
	}

}
