/*
 * Reads the barcode item's properties from its ExtendedItemHandle and turns each into a typed
 * value with a fallback default. Every getter queries the handle on each call and nothing is
 * cached, so the results follow the handle's current state. The presentation class and the
 * symbology holders call these getters to decide what to encode, how large to draw it, and whether
 * to print the text.
 */
package com.tm3.erp.client.report.barcode;

import com.tm3.erp.client.report.barcode.util.ImageUtil;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.extension.ReportItem;
import org.eclipse.birt.report.model.api.metadata.DimensionValue;

public class BarcodeImageReportItem extends ReportItem
{
    
    /**
     * The model handle that every getter reads; it is set once, in the constructor.
     */
    private ExtendedItemHandle handle;
    
	/**
	 * Property names used for lookups on the handle; a renamed property would make its getter fall
	 * back to the default.
	 */
	private static final String CODE_STRING = "codeString";     //$NON-NLS-1$
    private static final String CODE_TYPE = "codeType";         //$NON-NLS-1$
    private static final String WIDTH = "width";                //$NON-NLS-1$
    private static final String HEIGHT = "height";              //$NON-NLS-1$
    private static final String BAR_WIDTH = "barWidth";         //$NON-NLS-1$
    
    private static final String showCodestring = "showCodestring";
    
    public BarcodeImageReportItem( ExtendedItemHandle handle )
    {
        this.handle = handle;
    }

    public ExtendedItemHandle getItemHandle()
    {
        return handle;
    }
    
    @SuppressWarnings("rawtypes")
	public String getCodeString() 
    {
    	// An unset property yields an empty string instead of null, so callers can always pass the
    	// result on as a string.
    	Object obj = handle.getProperty(CODE_STRING);
    	if(obj != null)
    	{
    		return (String)obj;
    	}
    	return "";
    }
    
    @SuppressWarnings("rawtypes")
	public String getCodeType() 
    {
    	Object obj = handle.getProperty(CODE_TYPE);
    	// Unset or non-String values fall back to an empty string.
    	if(obj != null && obj instanceof String)
    	{
    		return (String)obj;
    	}
    	return "";
    }
    
    @SuppressWarnings("rawtypes")
	public int getBarWidth() 
    {
    	Object obj = handle.getProperty(BAR_WIDTH);
    	// Defaults to 1 when the property is unset or is not an Integer.
    	if(obj != null && obj instanceof Integer)
    	{
    		return (Integer)obj;
    	}
    	return 1;
    }
    
    @SuppressWarnings("rawtypes")
	public int getHeight() 
    {
    	Object obj = handle.getProperty(HEIGHT);
    	// Only a DimensionValue is converted through ImageUtil; any other value, or no value,
    	// gives a height of 1.
    	if(obj != null && obj instanceof DimensionValue)
    	{
    		return ImageUtil.convertDimensionValueToInt((DimensionValue)obj);
    	}
    	return 1;
    }
    
    @SuppressWarnings("rawtypes")
	public int getWidth() 
    {
    	Object obj = handle.getProperty(WIDTH);
    	// Only a DimensionValue is converted through ImageUtil; any other value, or no value,
    	// gives a width of 1.
    	if(obj != null && obj instanceof DimensionValue)
    	{
    		return ImageUtil.convertDimensionValueToInt((DimensionValue)obj);
    	}
    	return 1;
    }
    
    @SuppressWarnings("rawtypes")
	public boolean isCheckDigitCalculationRequired() 
    {
    	// The check-digit request is encoded in the code type string itself: any type containing
    	// WITHGENERATEDCHECK returns true, and every other type returns false.
    	Object obj = handle.getProperty(CODE_TYPE);
    	if(obj != null && obj instanceof String)
    	{
    		String typeString  = (String)obj;
    		if(typeString.contains("WITHGENERATEDCHECK"))
    		{
            	return true;
    		}
    	}
    	return false;
    }
    
	public boolean showCodestring() 
    {
    	// Only the exact, case-sensitive string yes enables the text; values such as Yes or true,
    	// and an unset property, give false.
    	Object obj = handle.getProperty(showCodestring);
    	if(obj != null && obj instanceof String)
    	{
    		String show  = (String)obj;
    		if(show.equals("yes"))
    			return true;
    	}
    	return false;
    }
    
}
