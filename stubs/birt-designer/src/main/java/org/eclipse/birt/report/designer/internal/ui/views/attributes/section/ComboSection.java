// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.section;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.ComboPropertyDescriptor;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.PropertyDescriptor;
import org.eclipse.swt.widgets.Composite;

public class ComboSection extends Section
{
	protected ComboPropertyDescriptor combo;

	public ComboSection(String labelText, Composite parent, boolean isFormStyle)
	{
		super(labelText, parent, isFormStyle);
	}

	/**
	 * Lets the combo fill the rest of its row.
	 */
	public void setFillCombo(boolean fill)
	{
		this.fill = fill;
	}

	protected ComboPropertyDescriptor getComboControl(Composite parent)
	{
		return combo = createDescriptor(new ComboPropertyDescriptor(style), parent);
	}

	protected PropertyDescriptor createDescriptor(Composite parent)
	{
		return getComboControl(parent);
	}
}
