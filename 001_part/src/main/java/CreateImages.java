import com.fenrevik.databar.DataBar;
import com.fenrevik.databar.encoder.barCodeEncoder;

class CreateImages
{
  //------------------------------------------------------------
  //the ~ represents the FNC1 character in the linear barcodes
  //------------------------------------------------------------
  public static void main(String[] args) {
    // The type passed to the encoders below; the GS1-128 file is written as the JPEG its name says.
    String type = "PNG";
    
    String encData = "";
    String fileLocation = "";
    
    //GS1 DataBar Omni Stacked
    //========================
    encData = "3123456789012";
    fileLocation = "GS1 DataBar Omni Stacked.png";
    DataBar ib = new DataBar();
    ib.setSymbologyID(5);
    ib.setXDimensionCM(0.06);
    //Set the location of the HRT.
    ib.setTextMarginCM(0.15);
    ib.setDataToEncode(encData);
    barCodeEncoder bce = new barCodeEncoder(ib,type,fileLocation);
    
    //UPC-A
    //=====
    encData = "123456789012";
    fileLocation = "UPC-A TEST.png";
    
    DataBar erp5 = new DataBar();
    erp5.setSymbologyID(11);
    erp5.setDataToEncode(encData);
    barCodeEncoder b5 = new barCodeEncoder(erp5, type, fileLocation);
    
    //GS1-128
    //=======
    encData = "~202101234~202214567~013";
    fileLocation = "GS1-128 TEST with 2 FNC1.jpeg";
    
    DataBar ge = new DataBar();
    // Tilde handling is switched on only for this symbol, which relies on ~ as FNC1.
    ge.setApplyTilde(true);
    ge.setSymbologyID(0);
    ge.setXDimensionCM(0.03);
    ge.setBarHeightCM(2);
    ge.setDataToEncode(encData);
    new barCodeEncoder(ge, "JPEG", fileLocation);
    
    //GS1 Expanded Omni Stacked
    //=========================
    encData = "123456789012123456789012";
    fileLocation = "GS1 DataBar Expanded Omni Stacked.png";
    
    DataBar e1 = new DataBar();
    e1.setSymbologyID(2);
    e1.setExpandedStackedSegments(6);
    e1.setDataToEncode(encData);
    new barCodeEncoder(e1, type, fileLocation);
    
    //JPEG 
    //==================================
    encData = "barcode-demo.example";
    fileLocation = "JPEG Image.jpeg";
    // From here type stays "JPEG" until the GIF section.
    type = "JPEG";
    DataBar jpgImage = new DataBar();
    jpgImage.setSymbologyID(0);
    jpgImage.setXDimensionCM(0.06);
    jpgImage.setBarHeightCM(2.0);
    jpgImage.setDataToEncode(encData);
    new barCodeEncoder(jpgImage, type, fileLocation);
    
    //GIF
    //==================================

    fileLocation = "GIF Image.gif";
    type = "GIF";
    // The same jpgImage object is reused, so the GIF gets the same data and sizes as the JPEG;
    // only the format and file name change.
    new barCodeEncoder(jpgImage, type, fileLocation);
  }
}
