// Stand-in for the web-service host's IMethodData implementation: hands the inputs out in order and keeps the outputs.
package com.matrixone.jsystem.ws;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MethodData implements IMethodData
{
	private LinkedList<Object> _inputs;
	private List<Object> _outputs = new ArrayList<Object>();

	public MethodData(List<Object> inputs)
	{
		_inputs = new LinkedList<Object>(inputs);
	}

	public Object readNextInputParam()
	{
		return _inputs.poll();	// null once all inputs are read
	}

	public void writeNextOutputParam(Object param)
	{
		_outputs.add(param);
	}

	public List<Object> getOutputParams()
	{
		return _outputs;
	}
}//End of class MethodData
