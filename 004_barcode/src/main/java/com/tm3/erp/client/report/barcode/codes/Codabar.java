/*
 * Builds a Codabar barcode from the code string with Barbecue's BarcodeFactory; the item is not
 * consulted, and allowsCheckDigit returns false.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;

public class Codabar implements IBarcodeHolder
{

	@Override
	public boolean allowsCheckDigit()
	{
		return false;
	}

	@Override
	public Barcode getCode(String codeString, BarcodeImageReportItem item) throws BarcodeException
	{
		return BarcodeFactory.createCodabar(codeString);
	}
	
}
