// Stand-in for the web-service host's ErrorType: the SOAP fault that an operation throws.
package com.matrixone.jsystem.ws;

public class ErrorType extends RuntimeException
{
	private int _errorCode;

	public ErrorType(IXmlFault.SoapCode soapCode, int errorCode, String text)
	{
		super(text);
		_errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return _errorCode;
	}
}//End of class ErrorType
