// Stand-in for the platform utilities' CATBase64Utils, handing on to java.util.Base64.
package com.lanvebex.catjsystem.catjsysso;

import java.util.Base64;

public class CATBase64Utils
{
	public static String encode(byte[] bytes)
	{
		return Base64.getEncoder().encodeToString(bytes);
	}

	public static byte[] decode(String text)
	{
		return Base64.getDecoder().decode(text);
	}
}//End of class CATBase64Utils
