package com.tm3.erp.client.report.barcode.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Display strings of the barcode item, read from messages.properties in this package.
 */
public class Messages
{
	private static final String BUNDLE_NAME = "com.tm3.erp.client.report.barcode.i18n.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	/**
	 * Returns the string for key, or the key between '!' when the bundle has none.
	 */
	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			return '!' + key + '!';
		}
	}
}
