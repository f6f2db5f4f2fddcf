/*
 * Builds the barcode settings tab of the property editor and keeps it in step with the selection.
 * buildUI lays out a two-column grid and adds six sections. Four are bound to properties of the
 * Barcode extension element: the code-data expression, the code type, whether the code string is
 * shown, and the bar width. The other two, font family and font size, are bound to the Style
 * element. Each section is registered under an ID before createSections and layoutSections run.
 * refresh reloads the sections from the current selection, then re-lays out the container.
 */
package com.tm3.erp.client.report.ui.barcode.views;

import java.util.List;

import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.AttributePage;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.page.WidgetUtil;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.provider.ComboPropertyDescriptorProvider;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.provider.ExpressionPropertyDescriptorProvider;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.provider.FontSizePropertyDescriptorProvider;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.provider.TextPropertyDescriptorProvider;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.section.ComboSection;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.section.ExpressionSection;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.section.FontSizeSection;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.section.TextSection;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.ComboPropertyDescriptor;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.ExpressionPropertyDescriptor;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.FontSizePropertyDescriptor;
import org.eclipse.birt.report.designer.internal.ui.views.attributes.widget.TextPropertyDescriptor;
import org.eclipse.birt.report.designer.util.DEUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class BarcodeImageGeneralPage extends AttributePage 
{
	/**
	 * Element name given to every barcode provider, with the properties "codeString", "codeType",
	 * "showCodestring" and "barWidth".
	 */
	private final String BARCODEITEMNAME = "Barcode";
	/**
	 * Section fields are kept so refresh can reload them; they are only assigned in buildUI, so
	 * refresh must follow buildUI.
	 */
	private ExpressionSection nameSection;
	private ComboSection typeSection;
	private ComboSection drawTextSection;
	private TextSection barWidthSection;  
	private ComboSection fontFamilySection;
    private FontSizeSection fontSizeSection;
    
	@Override
	public void buildUI(Composite parent) 
	{
	    super.buildUI( parent );
        // Two columns so each label sits beside its control.
        container.setLayout( WidgetUtil.createGridLayout( 2, 15 ) );
        // The provider binds the expression section to the codeString property of the Barcode
        // element.
        ExpressionPropertyDescriptorProvider nameProvider = new ExpressionPropertyDescriptorProvider("codeString", BARCODEITEMNAME); 
        nameSection = new ExpressionSection("Code data (expression):", container, true) 
        {
        	@Override
        	protected Label getLabelControl(Composite parent) 
        	{
        		Label label = super.getLabelControl(parent);
        		// The label is anchored top-left and does not grab extra space, so it stays level
        		// with the first line of the taller expression box.
        		label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
        		return label;
        	}
        	
        	@Override
    		protected ExpressionPropertyDescriptor getExpressionControl( Composite parent )
    		{
    			expression = super.getExpressionControl( parent );
    			// The expression box fills and grows in both directions, while the other controls
    			// on this page only fill horizontally.
    			expression.getControl( ).setLayoutData( new GridData( GridData.FILL, GridData.FILL, true, true ) );
    			return expression;
    		}
    		
			// Controls keep the layout data set above
			public void layout() 
			{
				
			}
		};
		nameSection.setProvider(nameProvider);
		nameSection.setWidth(300);
        // Sections are registered here and only turned into controls by createSections at the end
        // of buildUI.
        addSection(BarcodeImagePageSectionID.CODE_STRING, nameSection);

        
        ComboPropertyDescriptorProvider typeProvider = new ComboPropertyDescriptorProvider("codeType", BARCODEITEMNAME); 
		typeSection = new ComboSection("Code type:",container, true)
		{
			@Override
        	protected ComboPropertyDescriptor getComboControl(Composite parent) 
        	{
        		combo = super.getComboControl(parent);
    			GridData gd = new GridData( SWT.FILL, SWT.NONE, true, false );
    			// The combo fills its column horizontally and keeps its natural height; the same
    			// layout data is repeated for the other single-line controls.
    			gd.horizontalIndent = 5;
    			combo.getControl( ).setLayoutData( gd );
        		return combo;
        	}
		};
		
		// The provider supplies the choices of the codeType property of the Barcode element.
		typeSection.setProvider(typeProvider);	
        addSection(BarcodeImagePageSectionID.BARCODE_TYPE, typeSection);
        
		ComboPropertyDescriptorProvider drawTextProvider = new ComboPropertyDescriptorProvider("showCodestring", BARCODEITEMNAME); 
		drawTextSection = new ComboSection("Show codestring:",container, true)
		{
			@Override
			protected ComboPropertyDescriptor getComboControl(Composite parent)
			{
				combo = super.getComboControl(parent);
				GridData gd = new GridData( SWT.FILL, SWT.NONE, true, false );
				gd.horizontalIndent = 5;
				combo.getControl( ).setLayoutData( gd );
				return combo;
			}
		};
        drawTextSection.setProvider(drawTextProvider);
        drawTextSection.setFillCombo(true);
        addSection(BarcodeImagePageSectionID.DRAW_TEXT, drawTextSection);
        
		// Bar width is entered as free text and bound to the barWidth property.
		TextPropertyDescriptorProvider barWidthProvider = new TextPropertyDescriptorProvider("barWidth", BARCODEITEMNAME); 
		barWidthSection = new TextSection("Bar width:",container, true)
		{
			@Override
			protected TextPropertyDescriptor getTextControl(Composite parent)
			{
				textField = super.getTextControl(parent);
				GridData gd = new GridData( SWT.FILL, SWT.NONE, true, false );
				gd.horizontalIndent = 5;
				textField.getControl( ).setLayoutData( gd );
				return textField;
			}
		};
        barWidthSection.setProvider(barWidthProvider);
        addSection(BarcodeImagePageSectionID.WIDTH, barWidthSection);
        
        // Font family and size are bound to the Style element rather than the Barcode element, and
        // their labels come from the provider's display name instead of fixed text.
        ComboPropertyDescriptorProvider fontFamilyProvider = new ComboPropertyDescriptorProvider( "fontFamily","Style");
        fontFamilySection = new ComboSection( fontFamilyProvider.getDisplayName( ), container, true )
		{
			@Override
			protected ComboPropertyDescriptor getComboControl( Composite parent )
			{
				combo = super.getComboControl( parent );
				GridData gd = new GridData( SWT.FILL, SWT.NONE, true, false );
				gd.horizontalIndent = 5;
				combo.getControl( ).setLayoutData( gd );
				return combo;
			}
		
		};
        fontFamilySection.setProvider( fontFamilyProvider );
        addSection( "LABEL_FONT_FAMILY", fontFamilySection );
        
        FontSizePropertyDescriptorProvider fontSizeProvider = new FontSizePropertyDescriptorProvider( "fontSize", "Style");
        fontSizeSection = new FontSizeSection( fontSizeProvider.getDisplayName( ), container, true )
		{
			@Override
			protected FontSizePropertyDescriptor getFontSizeControl( Composite parent )
			{
				fontSize = super.getFontSizeControl( parent );
				GridData gd = new GridData( SWT.FILL, SWT.NONE, true, false );
				gd.horizontalIndent = 3;
				fontSize.getControl( ).setLayoutData( gd );
				return fontSize;
			}
		};
        fontSizeSection.setProvider( fontSizeProvider );
        fontSizeSection.setFillCombo( true );
        addSection( "LABEL_FONT_SIZE", fontSizeSection );
		// Runs after every addSection call, so all six sections exist before layoutSections
		// arranges them.
		createSections( );
		layoutSections( );
	}
	
	@Override
	public void refresh()
	{
		// Sections are reloaded only when the input is a list whose multi-selection handle reports
		// extended elements; any other input skips the loads but still re-lays out and refreshes.
		if ( input instanceof List 
				&& DEUtil.getMultiSelectionHandle( (List) input ).isExtendedElements( ) )
		{
			nameSection.load( );
			typeSection.load( );
			drawTextSection.load( );
			barWidthSection.load();
			fontFamilySection.load();
			fontSizeSection.load();
		}
		// The container is laid out whether or not the sections were reloaded.
		container.layout( );
		super.refresh( );
	}

}
