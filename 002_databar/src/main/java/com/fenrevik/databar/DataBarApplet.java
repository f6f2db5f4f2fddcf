package com.fenrevik.databar;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

/**
*  This is the main DataBar applet. The barcode is configured
*  from the applet parameters read in init().
*/

/**
*Available barcode symbology IDs:  <BR><BR>
*  0 or 'CODE128':				Code 128<BR>
*  1 or 'DATABAR':				DataBar and RSS-14<BR>
*  2 or 'DATABAREXPANDED':	RSS Expanded or DataBar Expanded <BR>
*  3 or 'DATABARLIMITED':		DataBar Limited<BR>
*  4 or 'DATABARSTACKED':		RSS stacked or DataBar Stacked<BR>
*  5 or 'DATABAROMNI':			DataBar omnidirectional<BR>
*  6 or 'DATABARTRUNCATED':	DataBar Truncated<BR>
*  7 or 'EAN8':					EAN-8<BR>
*  8 or 'EAN13':					EAN-13<BR>
*  9 or 'MICROPDF417': 			Micro PDF417<BR>
*  10 or 'PDF417':				PDF417<BR>
*  11 or 'UPCA':				UPC-A<BR>
*  12 or 'UPCE':				UPC-E<BR>
*/

public class DataBarApplet extends Applet {
  /**
   * Public and created in init() only when still null, so a caller may supply its own DataBar
   * before init() runs.
   */
  public DataBar BC = null;
  public boolean isStandalone = false;

  /**Construct the applet*/
  public DataBarApplet() {
	// BorderLayout lets the barcode added as "Center" in init() fill the whole applet area.
	setLayout(new BorderLayout());
  }

  /**Start the applet*/
  public void start(){
	// Depends on init() having run first; BC is null until then.
	BC.paint(getGraphics());
  }


	/**
	 * Repaints the barcode component first, then the whole applet so it shows the updated barcode.
	 */
	public void refresh() {
        BC.paint(BC.getGraphics());
		paintAll(getGraphics());
    }

  /**Initialize the applet*/
  public void init() {
	// Create the barcode object
	if( BC == null ) BC = new DataBar();
	// Add the barcode object to the applet
	add("Center", BC);
	// Read in parameters and set object properties
	initParam("S");   //SymbologyID
	initParam("X");	  //Bar Width
	initParam("I");	  //Resolution
	initParam("BH");  //BarHeight
	initParam("BC");  //BarColor
	initParam("FC");  //FontColor
	// Keep F before FS. F rebuilds the font with an int size and plain style, so running it after
	// FS would drop a fractional size, e.g. FS 9.5 then F gives size 9.
	initParam("F");	//FontName
	initParam("BGC"); //backcolor
	initParam("CS");  //codeset
	initParam("LM");  //left margin
	initParam("TM");  //top margin
	initParam("D");   //input data
	initParam("AI");	// Display AI in HRT
	initParam("O");   //label rotation angle
	initParam("ST");  //show text
	initParam("PT");  //apply tilde
	initParam("EM");  // Text margin
	initParam("CD");	// Composite Data
	initParam("SG");  // Expanded Stacked segment
	initParam("FS");  // Font size
	initParam("ECL"); // PDF ECC level
	initParam("COL"); // PDF Columns
	initParam("CG");	// set the character gouping in a barcode data string
	initParam("IR");	// Print Resolution
	initParam("XYR"); // X to Y dimension ratio
	initParam("L");		// Display Linkage Flag in HRT
	initParam("DSH");	// Use DataBar suggested height

  }


  // Read the input parameter and call the process routine
  private void initParam( String SParameter ){
	String Param;
	// Read parameter value
	Param = getStringParam(SParameter, "");
	// If parameter is not found in html file, return
	if( Param.length() == 0 ) return;
	// Otherwise use the parameter to set the object
	setParameter( SParameter, Param );
  }

  // Use the passed parameter to set the object
  public void setParameter( String SParameter, String Param ){
	char CSchar;

	// A null value changes nothing; any other value goes to every branch whose key matches.
	if(Param == null) return;

	//Parameter - S
	//Description: Barcode Symbology ID
	if(SParameter.compareTo("S")==0){
	  if(Param.toUpperCase().compareTo("CODE128")==0||
		  Param.compareTo("0")==0) BC.setSymbologyID(0);

	  if( Param.toUpperCase().compareTo("DATABAR")==0 ||
		  Param.compareTo( "1" ) == 0 ) BC.setSymbologyID(1);
	  if( Param.toUpperCase().compareTo("DATABAREXPANDED")==0 ||
		  Param.compareTo("2") ==0) BC.setSymbologyID(2);
	  if( Param.toUpperCase().compareTo("DATABARLIMITED")==0 ||
		  Param.compareTo( "3" ) == 0)	 BC.setSymbologyID(3);
	  if( Param.toUpperCase().compareTo("DATABARSTACKED")==0 ||
			  Param.compareTo( "4" ) ==0 )	BC.setSymbologyID(4);
	  if( Param.toUpperCase().compareTo("DATABAROMNI")==0 ||
			  Param.compareTo("5") == 0) BC.setSymbologyID(5);
	  if( Param.toUpperCase().compareTo("DATABARTRUNCATED")==0 ||
			  Param.compareTo("6") ==0) BC.setSymbologyID(6);
	  if( Param.toUpperCase().compareTo("EAN8")==0 ||
			  Param.compareTo("7")==0 ) BC.setSymbologyID(7);
	  if( Param.toUpperCase().compareTo("EAN13")==0 ||
			  Param.compareTo("8")==0) BC.setSymbologyID(8);
	  if( Param.toUpperCase().compareTo("MICROPDF417")==0 ||
			  Param.compareTo("9")==0) BC.setSymbologyID(9);
	  if( Param.toUpperCase().compareTo("PDF417")==0 ||
			  Param.compareTo("10")==0) BC.setSymbologyID(10);
	  if( Param.toUpperCase().compareTo("UPCA")==0 ||
			  Param.compareTo("11")==0) BC.setSymbologyID(11);
	  if( Param.toUpperCase().compareTo("UPCE")==0 ||
			  Param.compareTo("12")==0) BC.setSymbologyID(12);

	} //end barcode sym id

	//Parameter - SG
	//Description: Expanded Stacked Segments per row
	if(SParameter.compareTo("SG")==0){
	  // Numeric parameters are not caught here: a value such as "abc" throws
	  // NumberFormatException, which leaves init() before any later parameter is applied.
	  BC.setExpandedStackedSegments((new Integer(Param)).intValue());
	}

	//Parameter - O
	//Description: Barcode Rotation Angle
	if(SParameter.compareTo("O")==0){
	  // The angle is parsed as a double and truncated toward zero, e.g. "90.7" sets 90.
	  BC.setRotationAngle((int)(new Double(Param)).doubleValue());

	} //end angle

	//Parameter - X
	//Description: Bar Width in cm
	if(SParameter.compareTo("X")==0){
	  BC.X_DimensionCM = (new Double(Param)).doubleValue();

	} //end bar width

  //Parameter - BH
  //Description: Height in cm
  if(SParameter.compareTo("BH")==0){
    BC.barHeightCM = (new Double(Param)).doubleValue();
	}

	//Parameter -	LM
	//Description: Left margin in cm
	if(SParameter.compareTo("LM")==0){
      BC.leftMarginCM = (new Double(Param)).doubleValue();
		}

	//Parameter -	TM
	//Description: Top margin in cm
	if(SParameter.compareTo("TM")==0){
      BC.topMarginCM = (new Double(Param)).doubleValue();
		}

	//Parameter -	EM
	//Description: Text margin in cm
	if(SParameter.compareTo("EM")==0){
      BC.textMarginCM = (new Double(Param)).doubleValue();
		}

	//Parameter - F
	//Description: Font name
	if(SParameter.compareTo("F")==0){
      // The current size is carried over as an int.
      BC.textFont = new Font(Param, Font.PLAIN, BC.textFont.getSize() );
	}

	//Parameter - FS
	//Description: Font Size
	if(SParameter.compareTo("FS")==0){
      // deriveFont(float) keeps the current family and style and changes only the size.
      BC.textFont = BC.textFont.deriveFont((new Float(Param)).floatValue());
	}

	//Parameter - FC
	//Description: Font color
	if(SParameter.compareTo("FC")==0){
      BC.fontColor = convertColor(Param);
	}

  //Parameter - BC
  //Description: Bar color
  if(SParameter.compareTo("BC")==0){
      BC.barColor = convertColor(Param);
	}

  //Parameter - BGC
  //Description: Background color
  if(SParameter.compareTo("BGC")==0){
      BC.backColor = convertColor(Param);
  	}

	//Parameter - ECL
	//Description: Generic ECC level
	if( SParameter.compareTo("ECL") == 0 ){
      // Stored as an Integer object rather than an int.
      BC.ecLevel = new Integer( Param );
	}

	//Parameter - COL
	//Description: PDF417 columns
	if( SParameter.compareTo("COL") == 0 ){
	  BC.setPDFColumns((new Integer(Param)).intValue());
	}

	//Parameter - CG
	//Description: Character grouping of the barcode data
	if( SParameter.compareTo("CG") == 0 ){
	  BC.setCharacterGrouping((new Integer(Param)).intValue() );
	}

	//Parameter - IR
	//Description: Print Resolution
	if( SParameter.compareTo("IR") == 0 ){
	  BC.setPixelsPerCM((new Integer(Param)).intValue());
	}

	//Parameter - XYR
	//Description: Ratio of X dimension to Y Dimension.
	if( SParameter.compareTo("XYR") == 0 ){
	  BC.setXtoYRatio( (new Integer(Param)).intValue());
	}


	//Parameter - DSH
	//Description: DataBar suggested height
	if( SParameter.compareTo("DSH") == 0 ){
	  // Only Y, YES, TRUE or T, in any case, give true; any other value, e.g. "1", gives false.
	  if( Param.toUpperCase().compareTo("Y") == 0 ||
		  Param.toUpperCase().compareTo("YES") == 0 ||
		  Param.toUpperCase().compareTo("TRUE") == 0 ||
		  Param.toUpperCase().compareTo("T") == 0 ){
		BC.setDataBarSuggestedHeight( true );
	  }
	  else{
		BC.setDataBarSuggestedHeight( false );
	  }
	}

	//Parameter - CS
	//Description: Character set to use in barcode
	if(SParameter.compareTo("CS")==0){
	  //Append 'B' character in case
	  //the Parameter is blank
	  CSchar = (Param + "B").charAt(0);
	  // Only the first character counts. The appended 'B' makes an empty value select set B. '0'
	  // to '3' select AUTO, A, B and C, e.g. "2x" selects B. Any other first character is passed
	  // on as the set ID, e.g. "C" passes "C".
	  if(CSchar >= 48 && CSchar <=51) {
		switch(CSchar){
		  case 48:
			BC.setCode128Set("AUTO");
			break;
		  case 49:
			BC.setCode128Set("A");
			break;
		  case 50:
			BC.setCode128Set("B");
			break;
		  case 51:
			BC.setCode128Set("C");
			break;
		  default:
			break;
		}
	  } //No digit was specified so the Character in Param is the native JBarcode Code Set ID
	  else {
		BC.setCode128Set(String.valueOf( CSchar ) );
	  }
	}

	//Parameter - AI
	//Description: Include the AI in the human readable text
	if(SParameter.compareTo("AI")==0){
	  if(Param.toUpperCase().compareTo("Y") == 0 ||
	     Param.toUpperCase().compareTo("YES") == 0 ||
	     Param.toUpperCase().compareTo("TRUE") == 0 ||
	     Param.toUpperCase().compareTo("T") == 0 ){
		BC.includeAIinHRText = true;
	  }
	  else {
		BC.includeAIinHRText = false;
	  }
	}
	//Parameter - L
	//Description: Flag that indicates if the linkage flag
	//	should be included in HRT.
	if(SParameter.compareTo("L")==0){
	  if(Param.toUpperCase().compareTo("Y") == 0 ||
	     Param.toUpperCase().compareTo("YES") == 0 ||
	     Param.toUpperCase().compareTo("TRUE") == 0 ||
	     Param.toUpperCase().compareTo("T") == 0 ){
		BC.includeLinkageFlaginHRText = true;
	  }
	  else {
		BC.includeLinkageFlaginHRText = false;
	  }
	}

	//Parameter - ST
	//Description: Show text
	if(SParameter.compareTo("ST")==0){
	  if(Param.toUpperCase().compareTo("Y") == 0 ||
	     Param.toUpperCase().compareTo("YES") == 0 ||
	     Param.toUpperCase().compareTo("TRUE") == 0 ||
	     Param.toUpperCase().compareTo("T") == 0 ){
		BC.showText = true;
	  }
	  else {
		BC.showText = false;
	  }
	}

	//Parameter - PT
	//Description: Apply tilde
	if(SParameter.compareTo("PT")==0){
	  if(Param.toUpperCase().compareTo("Y") == 0 ||
	     Param.toUpperCase().compareTo("YES") == 0 ||
	     Param.toUpperCase().compareTo("TRUE") == 0 ||
	     Param.toUpperCase().compareTo("T") == 0 ){
		BC.applyTilde = true;
	  }
	  else {
		BC.applyTilde = false;
	  }
	}

	//Parameter - CD Description: Composite Barcode
	if( SParameter.compareTo( "CD" ) == 0 ){
		// An empty value turns composite mode off, but the empty string is still passed on as the
		// composite data.
		if( Param.equals("") ){
			BC.isComposite = false;
		}
		else{
			BC.isComposite = true;
		}
		BC.setCompositeData( Param );
	}

	//  MODE: Compaction mode
	if(SParameter.compareTo("MODE")==0){
	  // A value other than TEXT, BINARY or NUMERIC, in any case, leaves the compaction mode
	  // unchanged.
	  if(	Param.toUpperCase().compareTo("TEXT") == 0) BC.compactionMode = 0;
	  if(	Param.toUpperCase().compareTo("BINARY") == 0) BC.compactionMode = 1;
	  if(	Param.toUpperCase().compareTo("NUMERIC") == 0) BC.compactionMode = 2;
	}


	//Parameter - D Description: Data
	if( SParameter.compareTo( "D" ) == 0 ){
	  BC.setDataToEncode( Param );
	}



  }//End setParameter

//Convert a string which specifies color to a Color constant
  public Color convertColor(String ColorName){

	// "NULL" in any case returns null rather than a Color.
	if (ColorName.toUpperCase().compareTo( "NULL" ) == 0) return null;
	if( ColorName.toUpperCase().compareTo("RED")==0 ) return Color.red;
	if( ColorName.toUpperCase().compareTo("BLACK")==0 ) return Color.black;
	if( ColorName.toUpperCase().compareTo("BLUE")==0 ) return Color.blue;
	if( ColorName.toUpperCase().compareTo("CYAN")==0 ) return Color.cyan;
	if( ColorName.toUpperCase().compareTo("DARKGRAY")==0 ) return Color.darkGray;
	if( ColorName.toUpperCase().compareTo("GRAY")==0 ) return Color.gray;
	if( ColorName.toUpperCase().compareTo("GREEN")==0 ) return Color.green;
	if( ColorName.toUpperCase().compareTo("LIGHTGRAY")==0) return Color.lightGray;
	if( ColorName.toUpperCase().compareTo("MAGENTA")==0) return Color.magenta;
	if( ColorName.toUpperCase().compareTo("ORANGE")==0) return Color.orange;
	if( ColorName.toUpperCase().compareTo("PINK")==0) return Color.pink;
	if( ColorName.toUpperCase().compareTo("WHITE")==0) return Color.white;
	if( ColorName.toUpperCase().compareTo("YELLOW")==0) return Color.yellow;

	// Other values go to Color.decode, which takes hex or decimal RGB, e.g. "#FF0000" or
	// "0xFF0000" gives red 255, green 0, blue 0. An unparsable value gives black instead of an
	// exception.
	try{
	 return Color.decode( ColorName );
	}
	catch( Exception e){
	  return Color.black;
	}
  }






  /**
   * Returns def when the parameter is absent, so callers never get null as long as def is not
   * null.
   */
  protected String getStringParam(String Param, String def){
	return getParameter(Param, def);
  }
  private String getParameter(String key, String def){
	// In standalone mode no applet context is read and def is always returned.
	return isStandalone ? def :  (getParameter(key)!=null? getParameter(key):def);
  }

  /**
   * Any parse failure, including an empty string, returns def.
   */
  private Integer getIntParam(String Param, Integer def){
	try {
	  String str = getParameter(Param, "");
	  if( str.compareTo("") == 0 ) return def;
	  return new Integer( str);
	} catch(Exception e){ }
	return def;
  }


  private Double getDoubleParam(String Param, Double def){
	try {
	  String str = getParameter(Param, "");
	  if( str.compareTo("") == 0) return def;
	  return new Double( str);
	} catch(Exception e){ }
	return def;
  }

}
