/*
 * Renders the barcode item as PNG bytes for the BIRT engine. getOutputType and getImageMIMEType
 * declare image output. onRowSets reads the code string from the model handle, has BarcodeUtil
 * build a BufferedImage from it, and encodes that image as PNG. The row sets passed in are never
 * read, so the image depends only on the item's properties. Exceptions are written to the plugin
 * log instead of being thrown, so a failed render returns null.
 */
package com.tm3.erp.client.report.barcode;

import com.tm3.erp.client.report.barcode.util.BarcodeUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.engine.extension.IRowSet;
import org.eclipse.birt.report.engine.extension.ReportItemPresentationBase;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BarcodeImagePresentationImpl extends ReportItemPresentationBase
{

    
    public BarcodeImagePresentationImpl() 
    {
     
    }
    
    @Override
    public void setModelObject(ExtendedItemHandle modelHandle)
    {
        super.setModelObject(modelHandle);
    }

    @Override
    public int getOutputType() 
    {
        // With image output declared, the engine treats the value returned by onRowSets as image
        // data of the MIME type below.
        return OUTPUT_AS_IMAGE;
    }

    @Override
    public String getImageMIMEType() {
        return "image/png";  //$NON-NLS-1$
    }

    @SuppressWarnings("deprecation")
	@Override
    public Object onRowSets(IRowSet[] results) throws BirtException 
    {
        byte[] bytes = null;
        // Without a model handle no property can be read, so no image is produced and the engine
        // receives null.
        if (this.modelHandle == null)
        {
        	return null;
        }
        // the rendered value is the item's code string
        String codeString = new BarcodeImageReportItem(modelHandle).getCodeString();
        
        
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try
        {
            
            BarcodeImageReportItem item = new BarcodeImageReportItem(modelHandle);
            // BarcodeUtil receives the item wrapper together with the string, so it can read the
            // item's other properties.
            BufferedImage bufferedImage = BarcodeUtil.createBarcodeImage(codeString, item);
            ImageIO.write(bufferedImage, "png", baos);
            
            // bytes is assigned only after the PNG encoding finishes; any exception above leaves
            // it null, and null is what the method then returns.
            bytes = baos.toByteArray();
        }
        catch(Exception e)
        {
            logError(e);
        }
        finally
        {
        	if(baos != null)
        	{
        		try
        		{
            		baos.close();
        		}
				catch (IOException e) 
				{
					logError(e);
				}
				
        	}
        	
        }
        
        return bytes;
    }
    
	/**
	 * Wraps the throwable in an ERROR status tagged with the plugin id and writes it to the
	 * plugin's log.
	 */
	private void logError(Throwable e)
	{
		IStatus status = new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Error evaluating barcode expression", e);
		Activator.getDefault().getLog().log(status);
	}

}
