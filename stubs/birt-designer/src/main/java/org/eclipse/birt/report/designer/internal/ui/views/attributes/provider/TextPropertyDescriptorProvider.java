// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.provider;

public class TextPropertyDescriptorProvider extends PropertyDescriptorProvider
{
	public TextPropertyDescriptorProvider(String property, String element)
	{
		super(property, element);
	}
}
