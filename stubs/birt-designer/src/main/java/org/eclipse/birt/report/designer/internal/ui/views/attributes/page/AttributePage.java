// Stand-in for BIRT's report designer (no registry serves it).
package org.eclipse.birt.report.designer.internal.ui.views.attributes.page;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.section.Section;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A page of the property view: a container with sections, each registered under its own id (a
 * section added under an id already used replaces the earlier one).
 */
public class AttributePage
{
	protected Composite container;
	protected Object input;
	private final Map<String, Section> sections = new LinkedHashMap<String, Section>();

	public void buildUI(Composite parent)
	{
		container = new Composite(parent, SWT.NONE);
	}

	public Control getControl()
	{
		return container;
	}

	public void setInput(Object input)
	{
		this.input = input;
		for (Section section : sections.values())
		{
			section.setInput(input);
		}
	}

	/**
	 * Each section shows the input's value.
	 */
	public void refresh()
	{
		for (Section section : sections.values())
		{
			section.load();
		}
	}

	protected void addSection(String id, Section section)
	{
		sections.put(id, section);
	}

	protected void createSections()
	{
		for (Section section : sections.values())
		{
			section.createSection();
		}
	}

	protected void layoutSections()
	{
		for (Section section : sections.values())
		{
			section.layout();
		}
	}
}
