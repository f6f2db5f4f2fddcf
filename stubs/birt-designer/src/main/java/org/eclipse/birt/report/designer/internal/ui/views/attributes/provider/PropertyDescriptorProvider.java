// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.provider;

import java.util.List;

import org.eclipse.birt.report.designer.util.DEUtil;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.api.metadata.IMetaDataDictionary;

/**
 * Binds a section to one property, defined by the named element (or report item extension), of
 * the selected elements, the input: a list of their handles.
 */
public class PropertyDescriptorProvider
{
	protected final String property;
	protected final String element;
	protected Object input;

	public PropertyDescriptorProvider(String property, String element)
	{
		this.property = property;
		this.element = element;
	}

	public void setInput(Object input)
	{
		this.input = input;
	}

	/**
	 * The property's display name with a colon, as a section label.
	 */
	public String getDisplayName()
	{
		return getPropertyDefn().getDisplayName() + ":";
	}

	protected IElementPropertyDefn getPropertyDefn()
	{
		IMetaDataDictionary dictionary = DesignEngine.getMetaDataDictionary();
		IElementDefn defn = dictionary.getElement(element);
		return (defn != null ? defn : dictionary.getExtension(element)).getProperty(property);
	}

	/**
	 * The value the selected elements share, null when they differ.
	 */
	public String load()
	{
		return DEUtil.getMultiSelectionHandle((List) input).getStringProperty(property);
	}

	public void save(String value) throws SemanticException
	{
		DEUtil.getMultiSelectionHandle((List) input).setStringProperty(property, value);
	}
}
