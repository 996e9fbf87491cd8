// Stand-in for the shared web-service type ExpandResultHolder.
package com.lanvebex.VPLMJWebServices.ws.types.holders;

public class ExpandResultHolder
{
}//End of class ExpandResultHolder
