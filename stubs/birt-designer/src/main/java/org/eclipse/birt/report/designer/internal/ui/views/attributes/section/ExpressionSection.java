// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.section;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.ExpressionPropertyDescriptor;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.PropertyDescriptor;
import org.eclipse.swt.widgets.Composite;

/**
 * Its createSection hook builds an ExpressionPropertyDescriptor bound to the provider, keeps it in
 * expression and returns it.
 */
public class ExpressionSection extends Section
{
	protected ExpressionPropertyDescriptor expression;

	public ExpressionSection(String labelText, Composite parent, boolean isFormStyle)
	{
		super(labelText, parent, isFormStyle);
	}

	protected ExpressionPropertyDescriptor getExpressionControl(Composite parent)
	{
		return expression = createDescriptor(new ExpressionPropertyDescriptor(style), parent);
	}

	protected PropertyDescriptor createDescriptor(Composite parent)
	{
		return getExpressionControl(parent);
	}
}
