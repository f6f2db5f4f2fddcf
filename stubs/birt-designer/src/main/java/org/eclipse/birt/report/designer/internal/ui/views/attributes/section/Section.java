// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.section;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.provider.PropertyDescriptorProvider;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.PropertyDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * One property on a page: a label and, beside it in the parent's grid, the control of its
 * descriptor. Form style draws the control with a border.
 */
public abstract class Section
{
	protected final String labelText;
	protected final Composite parent;
	protected final int style;
	protected PropertyDescriptorProvider provider;
	protected int width = -1;
	protected boolean fill;
	private PropertyDescriptor descriptor;

	public Section(String labelText, Composite parent, boolean isFormStyle)
	{
		this.labelText = labelText;
		this.parent = parent;
		this.style = isFormStyle ? SWT.BORDER : SWT.NONE;
	}

	public void setProvider(PropertyDescriptorProvider provider)
	{
		this.provider = provider;
	}

	/**
	 * Width hint of the control.
	 */
	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setInput(Object input)
	{
		provider.setInput(input);
	}

	public void createSection()
	{
		getLabelControl(parent);
		descriptor = createDescriptor(parent);
		if (width > 0)
		{
			gridData(descriptor.getControl()).widthHint = width;
		}
	}

	protected Label getLabelControl(Composite parent)
	{
		Label label = new Label(parent, SWT.NONE);
		label.setText(labelText);
		return label;
	}

	protected abstract PropertyDescriptor createDescriptor(Composite parent);

	protected <D extends PropertyDescriptor> D createDescriptor(D descriptor, Composite parent)
	{
		descriptor.setDescriptorProvider(provider);
		descriptor.createControl(parent);
		return descriptor;
	}

	/**
	 * Lets the control fill the rest of its row when fill is set.
	 */
	public void layout()
	{
		if (fill)
		{
			GridData data = gridData(descriptor.getControl());
			data.horizontalAlignment = SWT.FILL;
			data.grabExcessHorizontalSpace = true;
		}
	}

	public void load()
	{
		descriptor.load();
	}

	private static GridData gridData(Control control)
	{
		if (!(control.getLayoutData() instanceof GridData))
		{
			control.setLayoutData(new GridData());
		}
		return (GridData) control.getLayoutData();
	}
}
