// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.widget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * A text field; the value is written on Enter and when the field loses focus.
 */
public class TextPropertyDescriptor extends PropertyDescriptor
{
	protected Text text;

	public TextPropertyDescriptor(int style)
	{
		super(style);
	}

	public Control createControl(Composite parent)
	{
		text = new Text(parent, style);
		Listener save = e -> save(text.getText());
		text.addListener(SWT.DefaultSelection, save);
		text.addListener(SWT.FocusOut, save);
		return text;
	}

	public Control getControl()
	{
		return text;
	}

	public void load()
	{
		String value = provider.load();
		text.setText(value == null ? "" : value);
	}
}
