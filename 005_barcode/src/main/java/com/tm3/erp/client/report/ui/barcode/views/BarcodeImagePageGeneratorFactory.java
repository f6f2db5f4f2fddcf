/*
 * Adapter factory that answers every request with a new BarcodeImagePageGenerator and declares
 * IPageGenerator as its only adapter type.
 */
package com.tm3.erp.client.report.ui.barcode.views;

import org.eclipse.birt.report.designer.ui.views.IPageGenerator;
import org.eclipse.core.runtime.IAdapterFactory;

public class BarcodeImagePageGeneratorFactory implements IAdapterFactory
{
	public Object getAdapter(Object adaptableObject, Class adapterType)
	{
		return new BarcodeImagePageGenerator();
	}
	
	public Class[] getAdapterList()
	{
		return new Class[]{IPageGenerator.class};
	}
}
