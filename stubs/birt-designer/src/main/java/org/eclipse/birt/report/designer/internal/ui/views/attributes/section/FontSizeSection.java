// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.section;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.FontSizePropertyDescriptor;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.PropertyDescriptor;
import org.eclipse.swt.widgets.Composite;

/**
 * Overrides the combo hook, so createSection builds a FontSizePropertyDescriptor, kept in
 * fontSize, and leaves combo unset.
 */
public class FontSizeSection extends ComboSection
{
	protected FontSizePropertyDescriptor fontSize;

	public FontSizeSection(String labelText, Composite parent, boolean isFormStyle)
	{
		super(labelText, parent, isFormStyle);
	}

	protected FontSizePropertyDescriptor getFontSizeControl(Composite parent)
	{
		return fontSize = createDescriptor(new FontSizePropertyDescriptor(style), parent);
	}

	protected PropertyDescriptor createDescriptor(Composite parent)
	{
		return getFontSizeControl(parent);
	}
}
