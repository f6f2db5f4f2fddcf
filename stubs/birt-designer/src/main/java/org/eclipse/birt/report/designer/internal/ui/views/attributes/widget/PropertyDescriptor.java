// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.widget;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.provider.PropertyDescriptorProvider;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The control of a section: it shows the property value its provider loads and writes an edited
 * value back through the provider.
 */
public abstract class PropertyDescriptor
{
	protected final int style;
	protected PropertyDescriptorProvider provider;

	protected PropertyDescriptor(int style)
	{
		this.style = style;
	}

	public void setDescriptorProvider(PropertyDescriptorProvider provider)
	{
		this.provider = provider;
	}

	public abstract Control createControl(Composite parent);

	public abstract Control getControl();

	public abstract void load();

	/**
	 * Writes a changed value; when the model refuses it, the control shows the elements' value again.
	 */
	protected void save(String value)
	{
		String old = provider.load();
		if (value.equals(old == null ? "" : old))
		{
			return;
		}
		try
		{
			provider.save(value);
		}
		catch (SemanticException e)
		{
			load();
		}
	}
}
