/*
 * Builds the tab list of the property editor for a barcode item. A lazily created single instance
 * hands out a CategoryProvider whose first tab is the barcode settings page and whose other tabs
 * reuse BIRT's standard attribute pages. BarcodeImagePageGenerator fetches the provider through
 * getInstance when it creates its controls.
 */
package com.tm3.erp.client.report.ui.barcode.views;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.AdvancePropertyPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.AlterPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.BookMarkExpressionPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.BordersPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.ItemMarginPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.NamedExpressionsPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.SectionPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.TOCExpressionPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.UserPropertiesPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.VisibilityPage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.provider.CategoryProvider;
import org.eclipse.birt.report.designer.ui.views.attributes.providers.CategoryProviderFactory;
import org.eclipse.birt.report.designer.ui.views.attributes.providers.ICategoryProvider;
import org.eclipse.birt.report.designer.ui.views.attributes.providers.ICategoryProviderFactory;

public class BarcodeImageCategoryProviderFactory extends CategoryProviderFactory
{
	/**
	 * Shared instance, created on the first getInstance call and reused for every later call.
	 */
	private static BarcodeImageCategoryProviderFactory instance;
	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private BarcodeImageCategoryProviderFactory()
	{
	    
	}
	
	public static ICategoryProviderFactory getInstance()
	{
		if (instance == null)
		{
			instance = new BarcodeImageCategoryProviderFactory();
		}
		return instance;
	}
	
	/**
	 * Three arrays are matched by index: the category keys, the tab labels shown to the user, and
	 * the page class built for each tab. Adding, removing or reordering a tab therefore means
	 * changing the same position in all three. The first tab keeps the key General but is labelled
	 * Barcode Settings and opens BarcodeImageGeneralPage. A new provider is built on each call,
	 * and the input argument is not read, so every selection gets the same tabs.
	 */
	@Override
	public ICategoryProvider getCategoryProvider(Object input)
	{
	    return new CategoryProvider( 
	                new String[]{ 
	                        "General",
                            "Borders",
                            "Margin",
                            "AltText",
                            "Section",
                            "Visibility",
                            "TOC",
                            "Bookmark",
                            "UserProperties",                            
                            "NamedExpressions",
                            "AdvanceProperty" },
                            
	                new String[]{ 
                            "Barcode Settings",
                            "Borders",
                            "Margin",
                            "AltText",
                            "Section",
                            "Visibility",
                            "TOC",
                            "Bookmark",
                            "UserProperties",                            
                            "NamedExpressions",
                            "AdvancedProperty" },
                            
	                new Class[]{
	                        BarcodeImageGeneralPage.class,
                            BordersPage.class,
                            ItemMarginPage.class,
                            AlterPage.class,
                            SectionPage.class,
                            VisibilityPage.class,
                            TOCExpressionPage.class,
                            BookMarkExpressionPage.class,
                            UserPropertiesPage.class,                            
                            NamedExpressionsPage.class,
                            AdvancePropertyPage.class} );
	}
}
