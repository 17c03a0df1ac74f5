package hp.ov.jalarm;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Splits a string into a Vector of fields, keeping the empty fields that a plain StringTokenizer
 * drops.
 */
public class Vectorizer {
   private static String EmptyString = new String();

   private static final boolean verboseParsing = false;
   private static final boolean doTest = false;

   /**
    * Parse a String using the delimiters provided.  This stores the results of a
    * StringTokenizer in a vector.
    *
    * @param testString The string to be parsed.
    * @param delims The delimiters used to parse the string.
    * @param useTwoFers If false then each additional delimiter found in a row
    *                   yields an empty string in its place.  If true such
    *                   extra delimiters are skipped.
    */
   public static Vector parseData(String testString,
                                  String delims,
                                  boolean useTwoFers)
   {
      // Delimiters are returned as tokens so that empty elements
      // between consecutive delimiters can be detected.
      StringTokenizer tokenizer = new StringTokenizer(testString,
                                                      delims,
                                                      true);
      boolean isPrev  = false;
      String prevDelim = EmptyString;

      Vector output = new Vector();

      int count = 0;

      while (tokenizer.hasMoreTokens()) {

         String token = tokenizer.nextToken();
         count++;

         boolean isText;
         String newElement = null;

         // we only look at the first character
         isText = delims.indexOf(token.charAt(0)) < 0;

         if (isText) {
            // not any kind of delimiter...
            newElement = token;
            isPrev = false; // not special
         } else {

            // A leading delimiter always yields an empty first field, whatever useTwoFers is: ",a"
            // gives ["", "a"].
            if (count == 1) {  // delimiter as the 1st token
               newElement = EmptyString;
            }
            else if (isPrev) {

               // empty element, two delimiters in a row, no text
               newElement = useTwoFers ? null : EmptyString;
            }

            isPrev = true;
         }

         if (newElement != null) {
            output.addElement(newElement);
         }

      }

      // a trailing delimiter yields a final empty element

      if (isPrev) {
         output.addElement(EmptyString);
      }

      return output;
   }
}
