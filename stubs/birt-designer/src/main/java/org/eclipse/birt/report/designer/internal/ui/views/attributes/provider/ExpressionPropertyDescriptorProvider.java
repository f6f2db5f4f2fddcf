// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.provider;

public class ExpressionPropertyDescriptorProvider extends PropertyDescriptorProvider
{
	public ExpressionPropertyDescriptorProvider(String property, String element)
	{
		super(property, element);
	}
}
