/*
 * Builds the composite part of a barcode as a string of '0' and '1' characters, from
 * element-string text whose parentheses are removed on construction. GetCompositeBarcode chains
 * the steps: an encodation-method prefix, a method-specific compressed field, general-purpose
 * compaction of the remaining text, and padding to a byte boundary or to a length derived from a
 * column argument. Compaction is a state machine over numeric, alphanumeric and ISO646 modes that
 * writes latch codes when it switches, and it records in blnNumericLastCompaction whether numeric
 * mode wrote last, which the padding methods read to choose their fill. GeneralPurposeData is
 * shared state that the encodation and compressed-field steps must set before compaction reads it.
 */
package com.fenrevik.databar;

///<summary>
///<b>CompositeBarcode Class</b>
///</summary>
///<remarks>
///Class used to implement a composite barcode
///</remarks>
class CompositeBarcode {
  /**
   * Supplies PadLeft, which the binary helpers here use to widen ConvertToBinary output to a fixed
   * field width.
   */
  private SpecialStringFunctions StrFunctions=new SpecialStringFunctions();
  //Indicates if the last compaction mode used was numeric
  protected boolean blnNumericLastCompaction = true;
  //Data that will be encoded as the composite portion of the barcode
  String UserDataToEncode = "";
  //Data that will remain to be compressed and encoded
  String GeneralPurposeData = "";
  /**
   * Column count fixed at construction; NumberOfRows and MaxSymbolBytes give 0 for values other
   * than 1 to 4, and PadDataToEncode gives no padding outside 2 to 4.
   */
  int NumberColumns = 0;

  /**
   * Every '(' and ')' is removed, so "(10)ABC" is stored as "10ABC" and the later prefix tests see
   * the bare AI digits. A null input throws from replaceAll.
   */
  protected CompositeBarcode(String UserDataInput, int NumColumns){
    //initialize the user input
    UserDataToEncode = UserDataInput.replaceAll("\\(", "").replaceAll("\\)","");
    //initialize the number of columns
    NumberColumns = NumColumns;
  }

  /**
   * Each step depends on the one before: the method call fills GeneralPurposeData, compaction is
   * told how many bits already precede it so it can size a final lone digit, and padding measures
   * everything written so far. A SpecialNumberOfColumns of -1 pads to a byte boundary; other
   * values pick a target length in PadDataToEncodeCCB.
   */
  protected String GetCompositeBarcode(int SpecialNumberOfColumns){
    //declare a buffer to build the encoded data string
    StringBuffer CompositeEncodedData = new StringBuffer();

    // Input that is exactly 13 characters long after the parentheses are stripped yields no
    // composite data at all.
    if(UserDataToEncode.length() == 13){
      return "";
    }

    //Pass the userdata in to obtain the numeric code for the appropriate encodation method
    String EncodationMethod = GetCompositeEncodationMethod();

    //append the encodation method to the final string
    CompositeEncodedData.append(EncodationMethod);
    //append the compressed data field based on the encodation method
    CompositeEncodedData.append(GetCompressedDataField(EncodationMethod));
    //append the general purpose data field based on the encodation method
    CompositeEncodedData.append(DoGeneralPurposeCompaction(CompositeEncodedData.length()));
    // pad the data to the length required by the requested number of columns
    CompositeEncodedData.append(PadDataToEncodeCCB(CompositeEncodedData.toString(), SpecialNumberOfColumns));
    return CompositeEncodedData.toString();
  }

  /**
   * Picks the smallest listed bit capacity for NumberColumns that holds DataToEncode and returns
   * the bits needed to reach it. With two columns and 70 bits the target is 78, so 8 bits are
   * padded: after numeric compaction the "0000" latch plus "0010", otherwise "00100" plus "001".
   */
  private String PadDataToEncode(String DataToEncode){
    int NumberDataBits=0;
    StringBuffer Padding = new StringBuffer();

    // Lengths that match no threshold, such as 168 bits with three columns, or any column count
    // other than 2 to 4, leave NumberDataBits at 0.
    if(NumberColumns==2){
      if(DataToEncode.length()<=59)  NumberDataBits=59;
      else if(DataToEncode.length()<=78)  NumberDataBits=78;
      else if(DataToEncode.length()<=88)  NumberDataBits=88;
      else if(DataToEncode.length()<=108)  NumberDataBits=108;
      else if(DataToEncode.length()<=118)  NumberDataBits=118;
      else if(DataToEncode.length()<=138)  NumberDataBits=138;
      else if(DataToEncode.length()<=167)  NumberDataBits=167;
    }else if(NumberColumns==3){
      if(DataToEncode.length()<=78)  NumberDataBits=78;
      else if(DataToEncode.length()<=98)  NumberDataBits=98;
      else if(DataToEncode.length()<=118)  NumberDataBits=118;
      else if(DataToEncode.length()<=138)  NumberDataBits=138;
      else if(DataToEncode.length()<=167)  NumberDataBits=167;
      else if(DataToEncode.length()==171)  NumberDataBits=216;
    }else if(NumberColumns==4){
      if(DataToEncode.length()<=78)  NumberDataBits=78;
      else if(DataToEncode.length()<=108)  NumberDataBits=108;
      else if(DataToEncode.length()<=138)  NumberDataBits=138;
      else if(DataToEncode.length()<=167) NumberDataBits=167;
      else if(DataToEncode.length()<=197) NumberDataBits=197;
    }

    //get the minimum number of padded digits needed
    int NumberPaddedDigits = NumberDataBits - DataToEncode.length();

    // A target of 0 makes this difference negative; then neither the zero loop nor the pattern
    // loops run and an empty string comes back.
    if(NumberPaddedDigits==0) return Padding.toString(); //no padding needed

    // Four or fewer bits after numeric compaction are plain zeros; more than four first need the
    // four-bit latch out of numeric mode.
    if (blnNumericLastCompaction && NumberPaddedDigits<=4) {
      for (int z=1; z<=NumberPaddedDigits; z++) Padding.append("0");//pad with zero bits
      return Padding.toString();
    } else {
      if (blnNumericLastCompaction && NumberPaddedDigits>4) {
        Padding.append("0000");//numeric to alpha latch
        NumberPaddedDigits=NumberPaddedDigits-4;
      }
      // The rest is repeats of the five-bit pad pattern with the last copy cut short, so 7 bits
      // give "00100" then "00".
      int NumberLatches=(NumberPaddedDigits/5);//number of full pad patterns
      int LatchLeftOver=NumberPaddedDigits%5;//bits left after the full pad patterns
      for (int x=1; x<=NumberLatches; x++) Padding.append("00100");
      if (LatchLeftOver>0) Padding.append("00100".substring(0, LatchLeftOver));
      return Padding.toString();
    }
  }
  /**
   * Turns a bit count into a row count for NumberColumns: nTemp is whole bytes plus one, and the
   * first row size whose byte capacity reaches it is chosen. For 100 bits nTemp is 13, giving 11
   * rows with two columns or 6 with four. Larger counts, or a column count outside 1 to 4, return
   * 0.
   */
  private int NumberOfRows(int nDataLen){
    int nTemp=0, nRows=0;

    nTemp=((nDataLen/8)+1);
    if(this.NumberColumns==1){
      if(nTemp<=3) nRows=11;
      else if(nTemp<=7) nRows=14;
      else if(nTemp<=10) nRows=17;
      else if(nTemp<=13) nRows=20;
      else if(nTemp<=18) nRows=24;
      else if (nTemp<=22) nRows=28;
    }
    else if(this.NumberColumns==2){
      if(nTemp<=8) nRows=8;
      else if(nTemp<=14) nRows=11;
      else if(nTemp<=21) nRows=14;
      else if(nTemp<=27) nRows=17;
      else if(nTemp<=33) nRows=20;
      else if(nTemp<=38) nRows=23;
      else if(nTemp<=43) nRows=26;
    }
    else if(this.NumberColumns==3){
      if(nTemp<=6) nRows=6;
      else if(nTemp<=10) nRows=8;
      else if(nTemp<=15) nRows=10;
      else if(nTemp<=20) nRows=12;
      else if(nTemp<=27) nRows=15;
      else if(nTemp<=39) nRows=20;
      else if(nTemp<=54) nRows=26;
      else if(nTemp<=68) nRows=32;
      else if(nTemp<=82) nRows=38;
      else if(nTemp<=97) nRows=44;
    }
    else if(this.NumberColumns==4){
      if(nTemp<=8) nRows=4;
      else if(nTemp<=13) nRows=6;
      else if(nTemp<=20) nRows=8;
      else if(nTemp<=27) nRows=10;
      else if(nTemp<=34) nRows=12;
      else if(nTemp<=45) nRows=15;
      else if(nTemp<=63) nRows=20;
      else if(nTemp<=85) nRows=26;
      else if(nTemp<=106) nRows=32;
      else if(nTemp<=128) nRows=38;
      else if(nTemp<=150) nRows=44;
    }
    return nRows;
  }
  /**
   * Maps a row count from NumberOfRows back to the byte capacity for this.NumberColumns. Values
   * not listed give 0.
   */
  private int MaxSymbolBytes(int nRows){
    // The byte values mirror the nTemp thresholds in NumberOfRows, so
    // MaxSymbolBytes(NumberOfRows(n)) is the byte capacity of the smallest size that fits; a row
    // count of 0 gives 0 here.
    int nBytes=0;
    if(this.NumberColumns==1){
      if(nRows==11) nBytes=3;
      else if(nRows==14) nBytes=7;
      else if(nRows==17) nBytes=10;
      else if(nRows==20) nBytes=13;
      else if(nRows==24) nBytes=18;
      else if(nRows==28) nBytes=22;
    }
    else if(this.NumberColumns==2){
      if(nRows==8) nBytes=8;
      else if(nRows==11) nBytes=14;
      else if(nRows==14) nBytes=21;
      else if(nRows==17) nBytes=27;
      else if(nRows==20) nBytes=33;
      else if(nRows==23) nBytes=38;
      else if(nRows==26) nBytes=43;
    }
    else if(this.NumberColumns==3){
      if(nRows==6) nBytes=6;
      else if(nRows==8) nBytes=10;
      else if(nRows==10) nBytes=15;
      else if(nRows==12) nBytes=20;
      else if(nRows==15) nBytes=27;
      else if(nRows==20) nBytes=39;
      else if(nRows==26) nBytes=54;
      else if(nRows==32) nBytes=68;
      else if(nRows==38) nBytes=82;
      else if(nRows==44) nBytes=97;
    }
    else if(this.NumberColumns==4){
      if(nRows==4) nBytes=8;
      else if(nRows==6) nBytes=13;
      else if(nRows==8) nBytes=20;
      else if(nRows==10) nBytes=27;
      else if(nRows==12) nBytes=34;
      else if(nRows==15) nBytes=45;
      else if(nRows==20) nBytes=63;
      else if(nRows==26) nBytes=85;
      else if(nRows==32) nBytes=106;
      else if(nRows==38) nBytes=128;
      else if(nRows==44) nBytes=150;
    }
    return nBytes;
  }

  /**
   * Pads to a byte boundary when NumberColumns_Special is -1, otherwise to a length computed from
   * that argument, using the same zero-or-latch fill as PadDataToEncode. The
   * blnNumericLastCompaction it reads is what DoGeneralPurposeCompaction left, so it must run
   * after compaction.
   */
  private String PadDataToEncodeCCB(String DataToEncode, int NumberColumns_Special){
    //assume there are no bits to be padded
    int NumberDataBits=0;

    StringBuffer Padding = new StringBuffer();

    //check for a multiple of 8 bits
    if((DataToEncode.length() % 8 == 0) && NumberColumns_Special==-1) return "";//no need to pad
    if(NumberColumns_Special==-1)
    {//round up to the next multiple of 8 bits
      // Rounds up to the next multiple of 8: 21 bits become 21 + (8 - 5) = 24.
      NumberDataBits = DataToEncode.length()+(8-(DataToEncode.length() % 8));
    }
    else
    {
      // Below 6 the argument counts whole bytes; from 6 up, each group of five adds 48 bits and
      // each leftover adds 8, so 12 gives 2*48 + 2*8 = 112 bits.
      if(NumberColumns_Special<6) NumberDataBits = NumberColumns_Special*8;
      else NumberDataBits = (NumberColumns_Special/5)*48+(NumberColumns_Special%5)*8;
    }

    // A target shorter than the data, including 0 from an argument of 0, gives a negative count,
    // and the branches below then append nothing.
    int NumberPaddedDigits = NumberDataBits-DataToEncode.length();
    if(NumberPaddedDigits==0) return Padding.toString(); //no padding needed
    // With numeric mode last, 12 bits to fill give "0000", one "00100" and "001".
    if (blnNumericLastCompaction && NumberPaddedDigits<=4) {
      for (int z=1; z<=NumberPaddedDigits; z++) Padding.append("0");//pad with zero bits
      return Padding.toString();
    } else {
      if (blnNumericLastCompaction && NumberPaddedDigits>4) {
        Padding.append("0000");//numeric to alpha latch
        NumberPaddedDigits=NumberPaddedDigits-4;
      }
      int NumberLatches=(NumberPaddedDigits/5);//number of full pad patterns
      int LatchLeftOver=NumberPaddedDigits%5;//bits left after the full pad patterns
      for (int x=1; x<=NumberLatches; x++) Padding.append("00100");
      if (LatchLeftOver>0) Padding.append("00100".substring(0, LatchLeftOver));
      return Padding.toString();
    }
  }

  /**
   * Chooses method "0" unconditionally and hands the whole input to compaction, so
   * GetCompressedDataField contributes no bits on this path.
   */
  private String GetCompositeEncodationMethod() {
    //only general purpose data compression is used
    GeneralPurposeData = UserDataToEncode;
    return "0";
  }

  /**
   * Inspects the start of the input to choose "10", "11" or "0"; only the "0" result also sets
   * GeneralPurposeData, leaving the other two to GetCompressedDataField. The "90" check runs last
   * and replaces whatever the earlier checks chose.
   */
  private String GetCompositeEncodationMethodEx() {
    String EncodationMethod = "";

    // Data starting with AI 10, 11 or 17, or holding AI 11 or 17 before AI 10,
    // can use the numeric-compressed method
    if(UserDataToEncode.indexOf("10") == 0 || UserDataToEncode.indexOf("11") == 0 || UserDataToEncode.indexOf("17") == 0){
      EncodationMethod = "10"; //numeric-compressed
    }else if(UserDataToEncode.indexOf("11") < UserDataToEncode.indexOf("10") && UserDataToEncode.indexOf("11") >= 0){
      EncodationMethod = "10"; //numeric-compressed
    }else if(UserDataToEncode.indexOf("17") < UserDataToEncode.indexOf("10") && UserDataToEncode.indexOf("17") >= 0){
      EncodationMethod = "10"; //numeric-compressed
    }else{
      EncodationMethod = "";
    }

    //Data starting with AI 90 may use the alphanumeric-compressed method
    if(UserDataToEncode.indexOf("90") == 0){
      // The text after "90" is cut just after the first character with code 202, which stays in
      // the checked string.
      String tempcheckstring = UserDataToEncode.substring(2);
      int FindIndex = tempcheckstring.indexOf(202);
      if(FindIndex >= 0){
        tempcheckstring = tempcheckstring.substring(0, FindIndex + 1);
      }
      boolean UpperCaseFound = false;
      // At most the first four characters are scanned, fewer for short text; an empty remainder
      // gives LastIndex -1, skips the loop and so never selects "11".
      int LastIndex = 3;
      if(tempcheckstring.length() < 4){
        LastIndex = tempcheckstring.length()-1;
      }
      // Scanning stops at the first uppercase letter, which selects "11"; digits let it continue;
      // any other character stops it with false. "A12" after the AI gives "11", while "1234B" does
      // not, since B is the fifth character.
      for (int x=0; x<=LastIndex; x++) {
        if(Character.isUpperCase(tempcheckstring.charAt(x))) {
          UpperCaseFound = true;
          break;
        }else if(Character.isUpperCase(tempcheckstring.charAt(x)) || UpperCaseFound || Character.isDigit(tempcheckstring.charAt(x))) {
          UpperCaseFound = UpperCaseFound;
        } else {
          UpperCaseFound = false;
          break;
        }
      }
      if(UpperCaseFound == true) EncodationMethod = "11";
      else EncodationMethod = "";
    }

    //If no compressed method applies, use the 'Data Only' encodation method.
    if(EncodationMethod == ""){
      EncodationMethod = "0";
      GeneralPurposeData = UserDataToEncode;
    }

    //Finally return the encoding method
    return EncodationMethod;
  }
  /**
   * Builds the method-specific field that follows the encodation prefix and, for methods "10" and
   * "11", resets GeneralPurposeData to the text still left for compaction; any other method
   * returns an empty field. The == tests match because the encodation helpers return string
   * literals, which Java interns.
   */
  private String GetCompressedDataField(String EncodationMethod) {
    boolean Bit21Value = false;
    String Bit21 ="0";

    StringBuffer Digits = new StringBuffer();

    String AlphaCharacter = "";
    StringBuffer CompressedDataField = new StringBuffer();

    if (EncodationMethod == "10"){
      try{
        String TempStr="";
        int GS1IDPosition = 0;
        int NumericCompressedDataStart = 0;
        if(UserDataToEncode.indexOf("11") == 0 || UserDataToEncode.indexOf("17") == 0){
          // GS1IDPosition becomes 8 when "10" sits right after the six date digits, -1 when it
          // does not, and stays 0 for input of 10 characters or fewer.
          if(UserDataToEncode.length() > 10) GS1IDPosition = UserDataToEncode.substring(0, 10).indexOf("10", 8);
          int DateYearMonthdayPosition = UserDataToEncode.indexOf("17");
          int BestBeforeDatePosition  = UserDataToEncode.indexOf("11");
          boolean IsDateDigits = false;
          // Input shorter than 8 characters always ends in an exception here or in the date
          // parsing below, which the catch absorbs, so no date bits are written.
          if(Character.isDigit(UserDataToEncode.charAt(2)) && Character.isDigit(UserDataToEncode.charAt(3))
              && Character.isDigit(UserDataToEncode.charAt(4)) && Character.isDigit(UserDataToEncode.charAt(5))
              && Character.isDigit(UserDataToEncode.charAt(6)) && Character.isDigit(UserDataToEncode.charAt(7)))
            IsDateDigits = true;
          else IsDateDigits = false;
          if(IsDateDigits){
            // Bit21 records which AI held the date: "1" for 17, "0" for 11.
            if (DateYearMonthdayPosition == 0){
              TempStr = UserDataToEncode.substring(DateYearMonthdayPosition + 2, DateYearMonthdayPosition + 8);
              Bit21Value = true;
              Bit21 = "1";
            }
            if (BestBeforeDatePosition == 0){
              TempStr = UserDataToEncode.substring(BestBeforeDatePosition + 2, BestBeforeDatePosition + 8);
              Bit21Value = true;
              Bit21 = "0";
            }
          }else{
            TempStr = "";
            Bit21Value = true;
            Bit21 = "0";
          }
          if (Bit21Value){
            NumericCompressedDataStart = 0;
            // Positions 2 to 7 pack as YY*384 + (MM-1)*32 + DD: "250615" gives 25*384 + 5*32 + 15
            // = 9775, written in 16 bits and followed by the one-bit Bit21.
            int DateValue = ((Integer.parseInt(UserDataToEncode.substring(NumericCompressedDataStart + 2, NumericCompressedDataStart + 4), 10) * 384) + ((Integer.parseInt(UserDataToEncode.substring(NumericCompressedDataStart + 4, NumericCompressedDataStart + 6), 10) - 1) * 32) + (Integer.parseInt(UserDataToEncode.substring(NumericCompressedDataStart + 6, NumericCompressedDataStart + 8), 10)));
            String DateYearMonthDay1 = ConvertToBinary(DateValue);
            DateYearMonthDay1 = StrFunctions.PadLeft(DateYearMonthDay1, 16, '0');
            CompressedDataField.append(DateYearMonthDay1);
            CompressedDataField.append(Bit21);
          }else{
            CompressedDataField.append("11");
          }
          // Only when "10" follows the date directly does the text after it become
          // GeneralPurposeData; otherwise the fallback below drops the AI and the date.
          if (GS1IDPosition == 8){
            GeneralPurposeData = UserDataToEncode.substring(GS1IDPosition + 2);
          }
        }else if(UserDataToEncode.indexOf("10") == 0){
          // Input starting with 10 gets the "11" marker where a date would go, and all text after
          // the two AI digits goes to compaction.
          GeneralPurposeData = UserDataToEncode.substring(2);
          CompressedDataField.append("11");
        }
        // Applies only while GeneralPurposeData still holds the initial empty literal; the first
        // eight characters, the AI and six date digits, are then skipped.
        if(GeneralPurposeData == "" && UserDataToEncode.length() > 8)
        {
          GeneralPurposeData = UserDataToEncode.substring(8);
        }
      } catch(Exception ex) {
        CompressedDataField.append("");
      }
    } else if (EncodationMethod == "11") {
      // The text after the AI is cut just after the first code-202 character, as in the method
      // choice; the flag bits then record whether it fits the alphanumeric set ("11"), starts with
      // two digits ("10") or neither ("0").
      String TempAlphaStr=UserDataToEncode.substring(2);
      int FindIndex = TempAlphaStr.indexOf(202);
      if(FindIndex>=0){
        TempAlphaStr=TempAlphaStr.substring(0,FindIndex+1);
      }
      if(IsAlphaEncodable(TempAlphaStr.toCharArray())){
        CompressedDataField.append("11");
      }else if (TempAlphaStr.length()>=2){
        if(Character.isDigit(TempAlphaStr.charAt(0)) && Character.isDigit(TempAlphaStr.charAt(1))) {
          CompressedDataField.append("10");
        }
        else {
          CompressedDataField.append("0");
        }
      }else {
        CompressedDataField.append("0");
      }
      // With no code-202 character an extra 0 bit is appended; when one is found nothing is added
      // at this step.
      if(FindIndex>=0){
        UserDataToEncode.substring(2+TempAlphaStr.length());
      }
      else{
        CompressedDataField.append("0");
      }

      Digits=new StringBuffer();
      AlphaCharacter="";
      // Digits are gathered in order and only the last uppercase letter is kept: "12AB3" gives
      // Digits "123" and AlphaCharacter "B".
      for(int b=0; b<=TempAlphaStr.length()-1; b++){
        if(Character.isDigit(TempAlphaStr.charAt(b))) Digits.append(TempAlphaStr.substring(b , b+1));
        else if(Character.isUpperCase(TempAlphaStr.charAt(b))) AlphaCharacter = TempAlphaStr.substring(b , b+1);
      }
      int NumericVal;
      // Digit runs beyond the int range make parseInt throw NumberFormatException, which this
      // branch does not catch.
      if(Digits.length()==0) NumericVal=0;
      else NumericVal= Integer.parseInt(Digits.toString(), 10);
      String AlphaBin = IsInEncodation11Table(AlphaCharacter);
      // Short form when the number is below 31 and the letter is in the table: 12 with B gives
      // "01100" then "0000". Otherwise "11111" escapes to a 10-bit number and the letter as a
      // 5-bit offset from 'A', so 40 with C gives "0000101000" and "00010".
      if(NumericVal < 31 && AlphaBin != "11111"){
        String BinarySubStringNumber = ConvertToBinary(NumericVal);
        BinarySubStringNumber = StrFunctions.PadLeft(BinarySubStringNumber, 5, '0');
        CompressedDataField.append(BinarySubStringNumber);
        CompressedDataField.append(AlphaBin);
      }else{
        CompressedDataField.append("11111");
        String BinarySubStringNumber = ConvertToBinary(NumericVal);
        BinarySubStringNumber = StrFunctions.PadLeft(BinarySubStringNumber, 10, '0');
        CompressedDataField.append(BinarySubStringNumber);
        // This needs at least one uppercase letter; with none, AlphaCharacter is empty and
        // indexing its char array throws.
        String SubStringAlpha = ConvertToBinary(AlphaCharacter.toCharArray()[0] - 65);
        SubStringAlpha = StrFunctions.PadLeft(SubStringAlpha, 5, '0');
        CompressedDataField.append(SubStringAlpha);
      }
      // FindIndex is -1 when no code-202 character was found, so the whole input is then kept for
      // compaction.
      this.GeneralPurposeData = UserDataToEncode.substring((FindIndex + 1));
    }
    return CompressedDataField.toString();
  }
  /**
   * Maps 16 uppercase letters to 4-bit codes; any other string, the empty one included, gets the
   * five-character "11111", which GetCompressedDataField treats as not in the table.
   */
  private String IsInEncodation11Table(String SubStringAlpha){
    String TempBinary = "";
    if(SubStringAlpha.equals("B")) TempBinary = "0000";
    else if(SubStringAlpha.equals("D")) TempBinary = "0001";
    else if(SubStringAlpha.equals("H")) TempBinary = "0010";
    else if(SubStringAlpha.equals("I")) TempBinary = "0011";
    else if(SubStringAlpha.equals("J")) TempBinary = "0100";
    else if(SubStringAlpha.equals("K")) TempBinary = "0101";
    else if(SubStringAlpha.equals("L")) TempBinary = "0110";
    else if(SubStringAlpha.equals("N")) TempBinary = "0111";
    else if(SubStringAlpha.equals("P")) TempBinary = "1000";
    else if(SubStringAlpha.equals("Q")) TempBinary = "1001";
    else if(SubStringAlpha.equals("R")) TempBinary = "1010";
    else if(SubStringAlpha.equals("S")) TempBinary = "1011";
    else if(SubStringAlpha.equals("T")) TempBinary = "1100";
    else if(SubStringAlpha.equals("V")) TempBinary = "1101";
    else if(SubStringAlpha.equals("W")) TempBinary = "1110";
    else if(SubStringAlpha.equals("Z")) TempBinary = "1111";
    else  TempBinary = "11111";
    return  TempBinary;
  }

  /**
   * True when every character is a digit, an uppercase letter or 'Ê'; an empty array passes.
   * Character.isDigit and isUpperCase follow Unicode, so they accept more than ASCII.
   */
  private boolean IsAlphaEncodable(char[] strAlpha){
    boolean blnAlphaEncodable=true;
    for (int x=0; x<=strAlpha.length-1; x++){
      boolean blnUpper=Character.isUpperCase(strAlpha[x]);
      boolean blnDigit=Character.isDigit(strAlpha[x]);
      if (!blnDigit){
        if (!blnUpper){
          if(strAlpha[x]!='Ê'){//FNC1
            blnAlphaEncodable=false;
            break;
          }
        }
      }
    }
    return blnAlphaEncodable;
  }

  /**
   * Returns the unpadded binary form of nValue, most significant bit first, and is valid for nValue
   * >= 0. Callers widen the result with PadLeft. 0 gives "0" and 5 gives "101".
   */
  private String ConvertToBinary(int nValue)
  {
    int nBits = 32;
    double nRemaining=0;
    String BinaryString = "";

    // The +1 offset is why the tests below use a strict >. For 5, nRemaining is 6, and the bits
    // come out as 6>4, 2>2 fails, 2>1, giving "101".
    nRemaining=(nValue + 1);

    //get the numerical number of bits
    do
    {
      // The do-while lowers nBits until 2^(nBits-1) no longer exceeds nValue+1, which fixes the
      // output width: 4 gives nRemaining 5 and 3 bits, "100".
      nBits--;
    } while(nRemaining < Math.pow(2, (nBits-1)));
    //break down the number into it's binary equivalent
    for(int nBit = nBits; nBit >= 1; nBit--)
    {
      if(nRemaining > Math.pow(2, (nBit-1)))
      {
        nRemaining = nRemaining - Math.pow(2, (nBit-1));
        BinaryString=BinaryString + "1";
      }
      else BinaryString = BinaryString + "0";
    }

    return BinaryString;
  }

  /**
   * Encodes GeneralPurposeData one or two characters per pass, with ActiveDataMode 1 numeric, 2
   * alphanumeric and 3 ISO646. The mode blocks are separate ifs, so a latch written in one block
   * lets the next block encode the same character in the same pass; stepping x back by one instead
   * repeats the character on the next pass. NumBinChar2Add counts bits written before this data
   * and only sizes a final lone digit.
   */
  private String DoGeneralPurposeCompaction(int NumBinChar2Add) {
    String TextToCompress=GeneralPurposeData;
    char ArrayCharacters[]=TextToCompress.toCharArray();
    StringBuffer CompressedData = new StringBuffer();
    int INC=1;
    String SubStringStr = "";
    //the supported compaction modes are NUMERIC, ISO646, and ALPHANUMERIC
    //assume the inital mode to be numeric
    int ActiveDataMode=1;
    //start looking for opportunities to compress data

    for (int x=0; x<=TextToCompress.length()-1; x=x+INC) {
      // INC is reset each pass; only a numeric pair sets it to 2.
      INC=1;
      boolean blnDataMatch=false;
      //CHECK FOR NUMERIC MATCH
      if (ActiveDataMode==1) {
        if(x<=TextToCompress.length()-2){
          // A pair qualifies if both are digits or one is a digit and the other 'Ê'; two 'Ê'
          // characters in a row do not.
          if (((Character.isDigit(ArrayCharacters[x])) && Character.isDigit(ArrayCharacters[x+1])) ||
              ((Character.isDigit(ArrayCharacters[x])) && (ArrayCharacters[x+1]=='Ê')) ||
              ((Character.isDigit(ArrayCharacters[x+1])) && (ArrayCharacters[x]=='Ê'))) {
            CompressedData.append(DoNumericEncoding(TextToCompress.substring(x, x+2), 7));
            blnDataMatch=true;
            INC++;
            blnNumericLastCompaction=true;
          }
        }
        //No numeric match found
        if(!blnDataMatch){
          // Two or more characters left and no pair: the four-bit "0000" latch moves to
          // alphanumeric mode.
          if(x<=TextToCompress.length()-2){
            CompressedData.append("0000"); //numeric to alpha latch
            ActiveDataMode=2;
          }
          if(x==TextToCompress.length()-1 && !Character.isDigit(ArrayCharacters[x])){
            CompressedData.append("0000"); //numeric to alpha latch
            ActiveDataMode=2;
          }
          // A lone final digit takes its form from the bits still free in the smallest fitting
          // size. With two columns and 100 bits so far, NumberOfRows gives 11 rows, MaxSymbolBytes
          // 14 bytes, and 112 - 100 = 12 free bits choose the 7-bit form.
          if(x==TextToCompress.length()-1 && Character.isDigit(ArrayCharacters[x])){
            int RemainingBinary = MaxSymbolBytes(NumberOfRows(NumBinChar2Add+CompressedData.length())) * 8 - (NumBinChar2Add+CompressedData.length());
            if (RemainingBinary>=7) {
              // 11*d + 10 + 8 equals what DoNumericEncoding gives for the digit followed by a
              // non-digit, so 3 yields 51, "0110011".
              String NumericBinaryStr = ConvertToBinary((((11 * Integer.parseInt(TextToCompress.substring(x, x+1))) + 10) + 8));
              NumericBinaryStr = StrFunctions.PadLeft(NumericBinaryStr, 7, '0');
              CompressedData.append(NumericBinaryStr);
            }
            else if(RemainingBinary>=4 && RemainingBinary<=6) {
              // With 4 to 6 bits free, the lone digit is written as its value plus one, in 4 bits.
              CompressedData.append(StrFunctions.PadLeft(ConvertToBinary(Integer.parseInt(TextToCompress.substring(x, x+1)) + 1), 4, '0'));
            }
            else {
              // With fewer than four bits free, the 7-bit pair code for the digit plus 'Ê' is
              // written.
              CompressedData.append(DoNumericEncoding(TextToCompress.substring(x, x+1) + "Ê", 7));
            }
            blnDataMatch=true;
            blnNumericLastCompaction=true;
          }
        }
      }
      //CHECK FOR ISO646 OR ALPHANUMERIC MATCH
      if (ActiveDataMode==2) {
        // In alphanumeric mode 'Ê' writes the five-bit latch back to numeric and is consumed by
        // it.
        if (ArrayCharacters[x]=='Ê'){
          CompressedData.append("01111"); //alpha to numeric latch
          ActiveDataMode=1;
        }
        else if((Character.isDigit(ArrayCharacters[x])) || (ArrayCharacters[x]=='Ê')  || ((ArrayCharacters[x]<='Z') &&( ArrayCharacters[x]>='A')) || (ArrayCharacters[x]=='*') ||
                (ArrayCharacters[x]==',') || (ArrayCharacters[x]=='-') || (ArrayCharacters[x]=='.') || (ArrayCharacters[x]=='/')){
          // Six digits ahead, or, when fewer than six characters remain, exactly four digits
          // ending the text, trigger "000" to numeric, and x is stepped back so the next pass
          // encodes them as pairs.
          if(x<=TextToCompress.length()-6){
            if(Character.isDigit(ArrayCharacters[x]) && Character.isDigit(ArrayCharacters[x+1]) &&
                Character.isDigit(ArrayCharacters[x+2]) && Character.isDigit(ArrayCharacters[x+3]) &&
                Character.isDigit(ArrayCharacters[x+4]) && Character.isDigit(ArrayCharacters[x+5])){
              CompressedData.append("000"); //alpha to numeric latch
              ActiveDataMode=1;
              x=x-1;
            }
          }
          else if(x==TextToCompress.length()-4){
            if(Character.isDigit(ArrayCharacters[x]) && Character.isDigit(ArrayCharacters[x+1]) &&
                Character.isDigit(ArrayCharacters[x+2]) && Character.isDigit(ArrayCharacters[x+3])){
              CompressedData.append("000"); //alpha to numeric latch
              ActiveDataMode=1;
              x=x-1;
            }
          }
          //ALPHANUMERIC
          if(ActiveDataMode==2){
            // Alphanumeric codes: * , - . / take 6-bit values 58 to 62, digits 5 bits as char-43
            // ('0' is "00101"), uppercase 6 bits as char-33 ('A' is "100000").
            if(ArrayCharacters[x] == '*'){
              CompressedData.append("111010");
            }else if(ArrayCharacters[x] == ','){
              CompressedData.append("111011");
            }else if(ArrayCharacters[x] == '-'){
              CompressedData.append("111100");
            }else if(ArrayCharacters[x] == '.'){
              CompressedData.append("111101");
            }else if(ArrayCharacters[x] == '/'){
              CompressedData.append("111110");
            }else if(Character.isDigit(ArrayCharacters[x])){
              String SubStringNumber = ConvertToBinary(ArrayCharacters[x] - 43);
              SubStringNumber = StrFunctions.PadLeft(SubStringNumber,5, '0');
              CompressedData.append(SubStringNumber);
            }else if(Character.isUpperCase(ArrayCharacters[x])){
              String SubStringNumber = ConvertToBinary(ArrayCharacters[x] - 33);
              SubStringNumber = StrFunctions.PadLeft(SubStringNumber, 6, '0');
              CompressedData.append(SubStringNumber);
            }
            // Tells the padding methods that this mode wrote last, so they fill with pad patterns
            // and no numeric latch.
            blnNumericLastCompaction=false;
          }
        }
        else {
          // A character outside the alphanumeric set latches with "00100" to ISO646, and the block
          // below then encodes this same character.
          CompressedData.append("00100"); //alpha to ISO646 latch
          ActiveDataMode=3;
        }
      }
      //ISO646 MATCH IF EXECUTION REACHES HERE
      if(ActiveDataMode==3) {
        if (ArrayCharacters[x]=='Ê'){ //combined latch
          CompressedData.append("01111"); //alpha to numeric latch
          ActiveDataMode=1;
        } else {
          SubStringStr="";
          // Look-ahead needs at least four characters from x; with fewer, SubStringStr stays
          // empty.
          if(GeneralPurposeData.substring(x).length()>=4){
            SubStringStr=this.ISOEncodingCheckAhead(GeneralPurposeData.substring(x));
          }
          if (SubStringStr==""){
            // A digit with no look-ahead latch still leaves ISO646 with "000" and is reprocessed
            // in numeric mode.
            if (Character.isDigit(ArrayCharacters[x])) {
              CompressedData.append("000"); //alpha to numeric latch
              ActiveDataMode=1;
              x=x-1;
            } else {
              // Characters GetISO646BinaryValue does not list come back empty and add no bits.
              CompressedData.append(GetISO646BinaryValue(ArrayCharacters[x]));
              blnNumericLastCompaction=false;
            }
          } else {
            // The look-ahead latch is written and x is stepped back, so the character is encoded
            // under the new mode on the next pass; the == tests hold because the look-ahead
            // returns literals.
            CompressedData.append(SubStringStr);
            if (SubStringStr=="000") ActiveDataMode=1;
            else if (SubStringStr=="00100") ActiveDataMode=2;
            x=x-1;
          }
        }
      }
    }
    return CompressedData.toString();
  }

  /**
   * Reads characters in pairs, counting a non-digit as 10, and writes 11*a + b + 8 in
   * NumberBinaryCharacters bits: "12" gives 21, "0010101". Both callers pass exactly two
   * characters with at most one non-digit, so the value stays at most 127 and fits 7 bits;
   * odd-length text would index past the end.
   */
  private String DoNumericEncoding(String TextToEncode, int NumberBinaryCharacters) {
    StringBuffer BinaryData = new StringBuffer();
    char ArrayCharacters[]=TextToEncode.toCharArray();
    for (int I=0; I<=TextToEncode.length()-1; I=I+2) {
      int NumericValue1=0;
      if (Character.isDigit(ArrayCharacters[I]))
        NumericValue1=Integer.parseInt(TextToEncode.substring(I, I+1), 10);
      else NumericValue1=10;
      int NumericValue2 = 0;
      if (Character.isDigit(ArrayCharacters[I+1]))
        NumericValue2=Integer.parseInt(TextToEncode.substring(I+1, I+2), 10);
      else NumericValue2=10;
      BinaryData.append(StrFunctions.PadLeft(ConvertToBinary(((11 * NumericValue1) + NumericValue2) + 8), NumberBinaryCharacters, '0'));
    }
    return BinaryData.toString();
  }
  /**
   * Looks at up to ten characters and returns "000" if numeric mode suits them, "00100" if
   * alphanumeric does, or "" to stay in ISO646. Four characters are read unguarded, so callers
   * pass at least four. "1234AB" gives "000": four numeric characters, then only numeric or
   * alphanumeric ones. "ABCDEfg" gives "00100" from its five leading alphanumeric characters.
   */
  private String ISOEncodingCheckAhead(String strISO) {
    String SubStringStr = "";
    int ISOStringLength10=0;
    if(strISO.length()>=10) ISOStringLength10=10;//look only ahead ten digits
    else ISOStringLength10=strISO.length();//look only ahead ten digits
    char ArrayCharacters[]=strISO.substring(0,ISOStringLength10).toCharArray();
    boolean blnDataMatch=true;

    //CHECK FOR NUMERIC MATCH IN THE NEXT 10 CHARACTERS
    if (
        (this.IsNumericEncodingChar(ArrayCharacters[0])) &&
        (this.IsNumericEncodingChar(ArrayCharacters[1])) &&
            (this.IsNumericEncodingChar(ArrayCharacters[2])) &&
            (this.IsNumericEncodingChar(ArrayCharacters[3]))
        ) {

      //if the first four match then the rest of the string
      //must match to encode in numeric
      for (int x=4; x<=ISOStringLength10-1; x++) {
        if(!IsNumericEncodingChar(ArrayCharacters[x]) && !IsAlphanumericEncodingChar(ArrayCharacters[x])){
          blnDataMatch=false;
          break;
        }
      }
      if (blnDataMatch) SubStringStr = "000";
    }

    //CHECK FOR ALPHANUMERIC IF ITS ISNT NUMERIC
    if ((SubStringStr=="") && (ISOStringLength10>=5)) {
      if ((this.IsAlphanumericEncodingChar(ArrayCharacters[0])) && (this.IsAlphanumericEncodingChar(ArrayCharacters[1])) && (this.IsAlphanumericEncodingChar(ArrayCharacters[2])) &&
          (this.IsAlphanumericEncodingChar(ArrayCharacters[3])) && (this.IsAlphanumericEncodingChar(ArrayCharacters[4])))
      {
        blnDataMatch=true;
        for (int x=4; x<=ISOStringLength10 && x>=0; x--) {
          if(!IsAlphanumericEncodingChar(ArrayCharacters[x])){
            blnDataMatch=false;
            break;
          }
        }
        if (blnDataMatch){
          SubStringStr = "00100"; //latch to alphanumeric
        }
      }
    }
    return SubStringStr;
  }
  /**
   * Accepts the characters the alphanumeric mode encodes: digits, uppercase letters and * , - . /.
   */
  private boolean IsAlphanumericEncodingChar(char UniChar){
    boolean blnMatch = false;
    if(UniChar=='*'){
      blnMatch = true;
    }else if(UniChar==','){
      blnMatch = true;
    }else if(UniChar=='-'){
      blnMatch = true;
    }else if(UniChar=='.'){
      blnMatch = true;
    }else if(UniChar=='/'){
      blnMatch = true;
    }else if(Character.isDigit(UniChar)){
      blnMatch = true;
    }else if(Character.isUpperCase(UniChar)){
      blnMatch = true;
    }else{
      blnMatch=false;
    }
    return blnMatch;
  }
  /**
   * Digits and 'Ê' are the characters a numeric pair may contain.
   */
  private boolean IsNumericEncodingChar(char UniChar)
  {
    boolean blnMatch=false;
    if (Character.isDigit(UniChar)) blnMatch=true;
    else if(UniChar=='Ê') blnMatch=true;
    else blnMatch=false;
    return blnMatch;
  }
  /**
   * Digits take 5 bits as char-43, uppercase 7 bits as char-1 ('A' is 64, "1000000"), lowercase 7
   * bits as char-7 ('a' is 90, "1011010"), and listed punctuation and space fixed 8-bit codes from
   * 232 to 252. 'Ê' is tested before isUpperCase, which would otherwise accept it; anything
   * unlisted returns "".
   */
  private String GetISO646BinaryValue(char UniChar){
    String ISO646BinaryValue="";
    String SubStringNumber="";

    if (Character.isDigit(UniChar)) {
      SubStringNumber = ConvertToBinary(UniChar - 43);
      ISO646BinaryValue = StrFunctions.PadLeft(SubStringNumber, 5, '0');
    }
    else if(UniChar=='Ê') ISO646BinaryValue = "01111"; //combined latch
    else if (Character.isUpperCase(UniChar)) {
      SubStringNumber = ConvertToBinary(UniChar - 1);
      ISO646BinaryValue = StrFunctions.PadLeft(SubStringNumber, 7, '0');
    }
    else if (Character.isLowerCase(UniChar)) {
      SubStringNumber = ConvertToBinary(UniChar - 7);
      ISO646BinaryValue = StrFunctions.PadLeft(SubStringNumber, 7, '0');
    }
    else if (UniChar=='!') ISO646BinaryValue = "11101000";
    else if (UniChar=='"')ISO646BinaryValue = "11101001";
    else if (UniChar=='%')ISO646BinaryValue = "11101010";
    else if (UniChar=='&')ISO646BinaryValue = "11101011";
    else if (UniChar=='\'')ISO646BinaryValue = "11101100";
    else if (UniChar=='(')ISO646BinaryValue = "11101101";
    else if (UniChar==')')ISO646BinaryValue = "11101110";
    else if (UniChar=='*')ISO646BinaryValue = "11101111";
    else if (UniChar=='+')ISO646BinaryValue = "11110000";
    else if (UniChar==',')ISO646BinaryValue = "11110001";
    else if (UniChar=='-')ISO646BinaryValue = "11110010";
    else if (UniChar=='.')ISO646BinaryValue = "11110011";
    else if (UniChar=='/')ISO646BinaryValue = "11110100";
    else if (UniChar==':')ISO646BinaryValue = "11110101";
    else if (UniChar==';')ISO646BinaryValue = "11110110";
    else if (UniChar=='<')ISO646BinaryValue = "11110111";
    else if (UniChar=='=')ISO646BinaryValue = "11111000";
    else if (UniChar=='>')ISO646BinaryValue = "11111001";
    else if (UniChar=='?')ISO646BinaryValue = "11111010";
    else if (UniChar=='_')ISO646BinaryValue = "11111011";
    else if (UniChar==' ')ISO646BinaryValue = "11111100";
    return ISO646BinaryValue;
  }
}
