/*
 * Wraps the code string in a DataBar object with symbology id 4 instead of building a Barbecue
 * barcode; the item is not consulted, and allowsCheckDigit returns false.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.fenrevik.databar.DataBar;
import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.BarcodeException;

public class GS1DataBarStacked implements IBarcodeHolder {

	public boolean allowsCheckDigit()
	{
		return false;
	}

	public DataBar getCode(String codeString, BarcodeImageReportItem item) throws BarcodeException 
	{
		DataBar databar = new DataBar();
		
		databar.setDataToEncode(codeString);
		
		databar.setSymbologyID(4);
    
		return databar;

	}
}
