// Stand-in for the platform utilities' XML Util, handing on to commons-text.
package com.lanvebex.catjsystem.catjsyxmlparser;

import org.apache.commons.text.StringEscapeUtils;

public class Util
{
	public static String encodeValue(String value)	// the value escaped for an XML attribute
	{
		return StringEscapeUtils.escapeXml10(value);
	}
}//End of class Util
