// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.widget;

import org.eclipse.swt.SWT;

/**
 * A multi-line text field for an expression.
 */
public class ExpressionPropertyDescriptor extends TextPropertyDescriptor
{
	public ExpressionPropertyDescriptor(int style)
	{
		super(style | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
	}
}
