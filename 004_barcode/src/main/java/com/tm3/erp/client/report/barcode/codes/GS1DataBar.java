/*
 * Wraps the code string in a DataBar object with symbology id 1 instead of building a Barbecue
 * barcode; the item is not consulted, and allowsCheckDigit returns false.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.fenrevik.databar.DataBar;
import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.BarcodeException;

public class GS1DataBar implements IBarcodeHolder {
	
    
	public boolean allowsCheckDigit()
	{
		return false;
	}

	public DataBar getCode(String codeString, BarcodeImageReportItem item) throws BarcodeException 
	{
		DataBar databar = new DataBar();
		
		databar.setDataToEncode(codeString);
		
		databar.setSymbologyID(1);
    
		return databar;

	}

}
