/*
 * Builds the property editor for a barcode item: it installs the barcode tab list, then lets the
 * base generator create the controls.
 */
package com.tm3.erp.client.report.ui.barcode.views;

import org.eclipse.birt.report.designer.ui.views.attributes.AbstractPageGenerator;
import org.eclipse.swt.widgets.Composite;

public class BarcodeImagePageGenerator extends AbstractPageGenerator
{	
	public BarcodeImagePageGenerator()
	{
	}
	
	@Override
	public void createControl(Composite parent, Object input)
	{
		setCategoryProvider(BarcodeImageCategoryProviderFactory.getInstance().getCategoryProvider(input));
		super.createControl(parent, input);
	}
}
