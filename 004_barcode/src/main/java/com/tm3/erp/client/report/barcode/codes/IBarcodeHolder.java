/*
 * Contract shared by the symbology holders. getCode returns Object because implementations produce
 * Barbecue barcodes, DataBar objects or a BufferedImage.
 */
package com.tm3.erp.client.report.barcode.codes;

import com.tm3.erp.client.report.barcode.BarcodeImageReportItem;

import net.sourceforge.barbecue.BarcodeException;

public interface IBarcodeHolder
{
	public boolean allowsCheckDigit();
	
	public Object getCode(String codeString, BarcodeImageReportItem item) throws BarcodeException;
}
