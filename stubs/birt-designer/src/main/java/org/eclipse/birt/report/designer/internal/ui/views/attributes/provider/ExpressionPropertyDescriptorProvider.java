// Stand-in for the BIRT report designer (no registry serves it), written from the designer plug-in's calls.
package org.eclipse.birt.report.designer.internal.ui.views.attributes.provider;

public class ExpressionPropertyDescriptorProvider extends PropertyDescriptorProvider
{
	public ExpressionPropertyDescriptorProvider(String property, String element)
	{
		super(property, element);
	}
}
