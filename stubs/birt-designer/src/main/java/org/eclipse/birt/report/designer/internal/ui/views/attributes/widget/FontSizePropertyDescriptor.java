// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.widget;

/**
 * A combo of the predefined font sizes that also takes a typed size such as 12pt.
 */
public class FontSizePropertyDescriptor extends ComboPropertyDescriptor
{
	public FontSizePropertyDescriptor(int style)
	{
		super(style);
	}
}
