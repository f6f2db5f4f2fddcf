// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.widget;

import java.util.Arrays;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.provider.ComboPropertyDescriptorProvider;
import org.eclipse.birt.report.model.api.metadata.IChoice;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;

/**
 * A combo listing the display names of the property's choices; it writes the chosen choice's name,
 * or, where the property takes other values, the typed text.
 */
public class ComboPropertyDescriptor extends PropertyDescriptor
{
	protected Combo combo;
	private String[] values;

	public ComboPropertyDescriptor(int style)
	{
		super(style);
	}

	public Control createControl(Composite parent)
	{
		ComboPropertyDescriptorProvider choiceProvider = (ComboPropertyDescriptorProvider) provider;
		combo = new Combo(parent, style | (choiceProvider.isEditable() ? SWT.DROP_DOWN : SWT.READ_ONLY));
		IChoice[] choices = choiceProvider.getChoices();
		values = new String[choices.length];
		for (int i = 0; i < choices.length; i++)
		{
			values[i] = choices[i].getName();
			String name = choices[i].getDisplayName();
			combo.add(name == null || name.isEmpty() ? values[i] : name);
		}
		Listener save = e -> {
			int index = Arrays.asList(combo.getItems()).indexOf(combo.getText());
			save(index >= 0 ? values[index] : combo.getText());
		};
		combo.addListener(SWT.Selection, save);
		combo.addListener(SWT.DefaultSelection, save);
		combo.addListener(SWT.FocusOut, save);
		return combo;
	}

	public Control getControl()
	{
		return combo;
	}

	public void load()
	{
		String value = provider.load();
		int index = Arrays.asList(values).indexOf(value);
		combo.deselectAll();
		if (index >= 0)
		{
			combo.select(index);
		}
		else
		{
			combo.setText(value == null ? "" : value);
		}
	}
}
