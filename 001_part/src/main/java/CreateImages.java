import com.fenrevik.databar.DataBar;
import com.fenrevik.databar.encoder.barCodeEncoder;

class CreateImages
{
  //------------------------------------------------------------
  //the ~ represents the FNC1 character in the linear barcodes
  //------------------------------------------------------------
  public static void main(String[] args) {
    // The type passed to the encoders below; the GS1-128 file is a JPEG.
    String type = "PNG";
    
    String encData = "";
    String fileLocation = "";
    
    //GS1 DataBar Omni Stacked
    //========================
    encData = "3123456789012";
    fileLocation = "GS1 DataBar Omni Stacked.png";
    DataBar omniStacked = new DataBar();
    omniStacked.setSymbologyID(5);
    omniStacked.setXDimensionCM(0.06);
    //Set the location of the HRT.
    omniStacked.setTextMarginCM(0.15);
    omniStacked.setDataToEncode(encData);
    new barCodeEncoder(omniStacked,type,fileLocation);
    
    //UPC-A
    //=====
    encData = "123456789012";
    fileLocation = "UPC-A TEST.png";
    
    DataBar upcA = new DataBar();
    upcA.setSymbologyID(11);
    upcA.setDataToEncode(encData);
    new barCodeEncoder(upcA, type, fileLocation);
    
    //GS1-128
    //=======
    encData = "~202101234~202214567~013";
    fileLocation = "GS1-128 TEST with 2 FNC1.jpeg";
    
    DataBar gs1128 = new DataBar();
    // Tilde handling is switched on only for this symbol, which relies on ~ as FNC1.
    gs1128.setApplyTilde(true);
    gs1128.setSymbologyID(0);
    gs1128.setXDimensionCM(0.03);
    gs1128.setBarHeightCM(2);
    gs1128.setDataToEncode(encData);
    new barCodeEncoder(gs1128, "JPEG", fileLocation);
    
    //GS1 Expanded Omni Stacked
    //=========================
    encData = "123456789012123456789012";
    fileLocation = "GS1 DataBar Expanded Omni Stacked.png";
    
    DataBar expandedStacked = new DataBar();
    expandedStacked.setSymbologyID(2);
    expandedStacked.setExpandedStackedSegments(6);
    expandedStacked.setDataToEncode(encData);
    new barCodeEncoder(expandedStacked, type, fileLocation);
    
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
