/*
 * Connects the barcode item to the BIRT report model. newReportItem wraps each extended item
 * handle in a BarcodeImageReportItem. The factory is also its own message source, and it resolves
 * every key through Messages the same way for any locale.
 */
package com.tm3.erp.client.report.barcode;

import com.ibm.icu.util.ULocale;
import com.tm3.erp.client.report.barcode.i18n.Messages;

import java.util.Locale;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.extension.IMessages;
import org.eclipse.birt.report.model.api.extension.IReportItem;
import org.eclipse.birt.report.model.api.extension.ReportItemFactory;

public class BarcodeImageItemFactoryImpl extends ReportItemFactory implements IMessages
{

	public BarcodeImageItemFactoryImpl()
	{
	
	}

	@Override
	public IReportItem newReportItem(DesignElementHandle modelHandle)
	{
	    // The cast requires the handle to be an ExtendedItemHandle; any other DesignElementHandle
	    // fails here with a ClassCastException.
	    return new BarcodeImageReportItem((ExtendedItemHandle)modelHandle);
	}

	@Override
	public String getMessage(String key, Locale locale)
	{
		// The locale argument is not passed on, so the text depends only on the key.
		return Messages.getString(key);
	}

	@Override
	public IMessages getMessages()
	{
		return this;
	}

	@Override
	public String getMessage(String key, ULocale locale)
	{
		// Converts the ULocale and delegates, so both overloads return the same text for a key.
		return getMessage(key, locale.toLocale());
	}
	
}
