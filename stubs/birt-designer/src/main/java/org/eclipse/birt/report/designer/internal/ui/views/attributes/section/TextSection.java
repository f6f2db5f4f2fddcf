// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.section;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.TextPropertyDescriptor;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.PropertyDescriptor;
import org.eclipse.swt.widgets.Composite;

public class TextSection extends Section
{
	protected TextPropertyDescriptor textField;

	public TextSection(String labelText, Composite parent, boolean isFormStyle)
	{
		super(labelText, parent, isFormStyle);
	}

	protected TextPropertyDescriptor getTextControl(Composite parent)
	{
		return textField = createDescriptor(new TextPropertyDescriptor(style), parent);
	}

	protected PropertyDescriptor createDescriptor(Composite parent)
	{
		return getTextControl(parent);
	}
}
