package com.lanvebex.VPLMJFolderWebServices.xml;

import com.lanvebex.VPLMJFolderWebServices.types.FolderStructureTypeSerializerHelper;
import com.lanvebex.catjsystem.catjsysso.CATBase64Utils;
import com.lanvebex.catjsystem.catjsyxmlparser.Util;
import com.lanvebex.vplm.data.PLMxJExpandSet;
import com.lanvebex.vplm.data.interfaces.IPLMxExpandNode;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;
import com.matrixone.jsystem.ws.IXmlSerializer;
import com.matrixone.jsystem.ws.XmlSerializationException;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Map;

/****************************************************************************/
/* WebServices  Folder 3D Experience */
/****************************************************************************/

public class FolderStructureTypeSerializer implements IXmlSerializer 
{
	final static String FS_3DXML = "http://www.3ds.com/xsd/3DXML";
	final static String FS_PLM = "http://www.3ds.com/xsd/3DXML/PLM";
	final static String FS_FOLD = "http://www.3ds.com/xsd/3DXML/Folder";
	final static String FS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	
	public FolderStructureTypeSerializer() 
	{
	}
   

	/* (non-Javadoc)
	 * @see com.matrixone.jsystem.ws.IXmlSerializer#serialize(java.lang.Object, java.lang.String, java.util.Map, java.io.Writer)
	 */
	public void serialize(Object object, 
						String Tagname, 
						Map namespaces, 
						Writer out) throws XmlSerializationException 
	{
		// The object must be a FolderStructureTypeSerializerHelper with _expandResults set, or the
		// cast or the getExpandSet call throws. All three service methods set it.
		try {
			FolderStructureTypeSerializerHelper theObject = (FolderStructureTypeSerializerHelper)object;
			String prefix;	// Prefixes allocated to namespaces
			
			PLMxJExpandSet result = theObject._expandResults.getExpandSet();
			
			out.write("<");				// Start of - RESULT TAG -
			out.write(Tagname);

			//
			// With Enovia web services, these prefixes are hard coded
			//		
			String uri = FS_FOLD;		// We assume all results are included in the Folder XMLSCHEMA
			
			// Remove the URI from the Map, choose an alternate prefix and redeclare
			namespaces.remove(uri);
			prefix =  "tns";			// This is the result namespace prefix
							

			// FS_FOLD was just removed from the map, so this test always passes and the tns prefix
			// is always declared on the result tag.
			if( namespaces.get(uri) == null )
			{	// Unknown navigation structure URI
				out.write(" xmlns:" + prefix + "=\"");
				out.write(uri);
				out.write("\"");
			}

			// 3DXML
			uri = FS_3DXML;		
			prefix =  "xs3d";			// This is the result namespace prefix
										
			// The remaining prefixes are declared only when the caller's map does not already hold
			// their URI.
			if( namespaces.get(uri) == null )
			{	// Unknown navigation structure URI
				out.write(" xmlns:" + prefix + "=\"");
				out.write(uri);
				out.write("\"");
			}
			
			// 3DXML_PLM
			uri = FS_PLM;		
			prefix =  "plm";			// This is the result namespace prefix
										
			if( namespaces.get(uri) == null )
			{	// Unknown navigation structure URI
				out.write(" xmlns:" + prefix + "=\"");
				out.write(uri);
				out.write("\"");
			}
			// XSI
			uri = FS_XSI;		
			prefix =  "xsi";			// This is the result namespace prefix
										
			if( namespaces.get(uri) == null )
			{	// Unknown navigation structure URI
				out.write(" xmlns:" + prefix + "=\"");
				out.write(uri);
				out.write("\"");
			}
			
			// Any mode other than 1, 2 or 3 writes direction="forward".
			String direction = "forward";
		
			if( theObject._mode == 1 ){
				direction = "forward";
			}
			else if( theObject._mode == 2 ){
				direction = "reverse";
			}
			else if( theObject._mode == 3 ){
				direction = "none";
			}
			
			out.write(" direction=\""+direction+"\">");
			
			StringBuffer xml = new StringBuffer();
			
			if( result != null ){
				//
				// Process the nodes in the structure.
				//		
				theObject._uniqueNumber = 1;
				
				// The root is numbered 1. The counter rises for each node in depth-first order and
				// then carries on through the items, so ids are distinct within one response. A
				// root with two child folders gives ids 1, 2 and 3, and two items then get 4 and
				// 5.
				recursiveXMLBuilder( (IPLMxExpandNode)result.getRoot(), "", theObject );
				
				// _items fills only in forward mode with stylesheet 2, so ListOfItem is written
				// only then.
				if( theObject != null && theObject._items != null && theObject._items.size() > 0 ){
					createItemsListXML( theObject );
				}
			}
			
			
			// A helper built by its constructor starts with an empty buffer, not null. So a null
			// expand set writes nothing between the result tags.
			if( theObject._xml == null ){
				xml = new StringBuffer("<tns:Folder/>\n");
				xml.append("<tns:ListOfItem/>\n");
			}else{
				xml.append(theObject._xml);
			}
        	
        	
        	out.write(xml.toString());
        	
			out.write("</");
			out.write(Tagname);
			out.write(">");			
		} catch (IOException e) {
			throw new XmlSerializationException(e);
		}
   }
   
   /**
    * Appends one Folder element per node, with its children nested inside Folders. wsi_father is
    * the parent's raw PLMID and is Base64 encoded here.
    */
   public void recursiveXMLBuilder( IPLMxExpandNode node,
			   						String wsi_father,
									FolderStructureTypeSerializerHelper xmlObject ){
		
		String item_name = node.getName();
		
		String item_plmid = node.getPLMID(); 
		boolean skipIfOpen = false;		// This boolean will prevent the writing of a <Folder>..</Folder> tag pair.
		
		String wsi_father_att = null;
		
		// Only the root sees 1, because the counter is raised before each child is visited.
		// Callers must reset _uniqueNumber to 1 before calling this on a root.
		if (xmlObject._uniqueNumber == 1) // If we have root flags its the root and not valid to print a father wsi
		{
			wsi_father_att = "";
			
			if( xmlObject._mode == 3 ){
				// In where-used mode the root's Folder, Folders and Items tags are left out, so
				// its children become top-level Folder elements.
				skipIfOpen = true;
			}
		} 
		else
		{
			wsi_father_att = new StringBuilder(" wsi_father=\"")
				.append( CATBase64Utils.encode(wsi_father.getBytes()) )
				.append("\"")
				.toString();
		}

		if(!skipIfOpen){
			// The name is escaped with Util.encodeValue. The wsi values are Base64, whose
			// characters need no XML escaping.
			xmlObject.AppendXML(
					new StringBuilder("<tns:Folder")
					.append(" xsi:type=\"tns:FolderLight\"")
					.append(" name=\"")
					.append(Util.encodeValue(item_name))
					.append("\"")
					.append(" id=\"")
					.append(xmlObject._uniqueNumber)
					.append("\"")
					.append(" wsi=\"")
					.append(CATBase64Utils.encode(item_plmid.getBytes()))
					.append("\"")
					.append(wsi_father_att)
					.append(">\n").toString() );
		}
		////////////////// Check if this node contains some children sub-nodes
		Enumeration e = node.getChildren();
		
		// A null enumeration means the node has no children, so an empty Folders element is
		// written.
		if ( e == null){		
			if(!skipIfOpen){
				xmlObject.AppendXML("<tns:Folders/>\n");
			}
		}else{
			
			if(!skipIfOpen){
				xmlObject.AppendXML("<tns:Folders>\n");
			}
			
			while (e.hasMoreElements() == true){
				IPLMxExpandNode subnode = (IPLMxExpandNode) e.nextElement();
				// The counter is raised before recursing, so each child's id is one more than the
				// last id written.
				xmlObject._uniqueNumber++;
				recursiveXMLBuilder( subnode, item_plmid, xmlObject);
			}
			if(!skipIfOpen){
				xmlObject.AppendXML("</tns:Folders>\n");
			}
			
		}
	
		
		// If fetching or writing the items throws, the error is dropped. The Folder is still
		// closed, possibly without an Items element.
		try{
			if( xmlObject._mode == 1 ){
				if( xmlObject._styleSheet != 2 ){
					if(!skipIfOpen){
						xmlObject.AppendXML("<tns:Items/>\n");
					}
					
				}else{
					// One modeler query is made per folder. The items go both into this Folder's
					// Items element and into _items for ListOfItem.
					PLMxEntityDef[] items = xmlObject._folderModeler.getItems( item_plmid );
					
					if( items != null && items.length > 0 ){
						xmlObject.AddItems(items);
					}
					
					xmlObject.AppendXML( createFolderItemsXML(items) );
				}
			}else{
				if(!skipIfOpen){
					xmlObject.AppendXML("<tns:Items/>\n");
				}
				
			}
			
		}catch( Exception e1 ){
			// Errors while fetching the folder items are ignored
		}
		if(!skipIfOpen){
			xmlObject.AppendXML("</tns:Folder>\n");
		}
		
		return;
	}
   
   /**
    * Returns an empty Items element for null or empty input. Each PLMID is Base64 encoded from its
    * default-charset bytes.
    */
   public String createFolderItemsXML( PLMxEntityDef[] items ){
	   String theString = "<tns:Items/>\n";
	   StringBuffer theBuffer = new StringBuffer();
	   
	   if( items == null || items.length <= 0 ){ 
		   return theString;
	   }
	   int nbItems = items.length;
	   
	   theBuffer.append("<tns:Items>\n");
		
		for( int i = 0; i < nbItems; i++ ){
			
			String PLMID = items[i].getPLMIdentifier();
					
			theBuffer.append(new StringBuilder("<tns:item_wsi>")
					.append(CATBase64Utils.encode(PLMID.getBytes()))
					.append("</tns:item_wsi>\n")
                    .toString());
		}
		
		theBuffer.append("</tns:Items>\n");
	   
	   
	   return theBuffer.toString();
   }
   
	/**
	 * Writes ListOfItem from _items, giving item ids that continue from the last folder id.
	 */
	public void createItemsListXML( FolderStructureTypeSerializerHelper result ){
		
		String noItems = "<tns:ListOfItem/>\n";
		String itemsOpens = "<tns:ListOfItem>\n";
		String itemsCloses = "</tns:ListOfItem>\n";
		StringBuffer theItems = new StringBuffer();
		StringBuffer strToAppend = new StringBuffer();
		int nbItems = 0;
		if( result == null || result._items == null || result._items.size() <= 0 ){ 
		   result.AppendXML(noItems);
		}else{
			nbItems = result._items.size();
			for( int i = 0; i < nbItems; i++ ){
				PLMxEntityDef theItem = (PLMxEntityDef)result._items.get(i);
				String item_plmid = theItem.getPLMIdentifier();
				Map attributes = theItem.getAttributes();
		
				String item_name = (String)attributes.get( "PLM_ExternalID" );
				result._uniqueNumber++;	
				strToAppend.append(
						"<tns:Item"
						+ " xsi:type=\"xs3d:Reference3DType\""
						+ " name=\"" + Util.encodeValue(item_name) + "\""
						+ " id=\"" + (result._uniqueNumber) + "\""
						+ " wsi=\"" + CATBase64Utils.encode(item_plmid.getBytes()) + "\""
						+ "/>\n");
				
			}
			if( strToAppend.length() < 2 ){
				result.AppendXML(noItems);
			}
			theItems.append(itemsOpens);
			theItems.append(strToAppend);
			theItems.append(itemsCloses);

			result.AppendXML(theItems.toString());
		}
	}
   
   /**
    * Prints node names to standard output. A node whose enumeration is null is written as a
    * self-closing EXPANDNODE. The buffer passed in is appended to and returned.
    */
   public static StringBuffer ExtractTree(IPLMxExpandNode node, StringBuffer xml)
   {
	   System.out.println("EXTRACT TREE");	
	   String nameTest = node.getName();
	   if( nameTest == null ){ nameTest = "NULL"; }
	   
	   System.out.println( "REF:" + nameTest );
	   
	   IPLMxExpandNode subnode = null;
	   Enumeration nodeChildren = node.getChildren();
	   if (nodeChildren != null)
	   {
		xml.append( "<EXPANDNODE label=\"" + node.getName() + "\" PLMID=\"" + node.getPLMID() + "\">" );
		
		while( nodeChildren.hasMoreElements() )
		{
			subnode = (IPLMxExpandNode)nodeChildren.nextElement();
			
			if( subnode.getChildren() != null )
			{
				xml = ExtractTree(subnode, xml);
			}
			else
			{
				// Leaf node without children
				xml.append( "<EXPANDNODE label=\"" + subnode.getName() + "\" PLMID=\"" + subnode.getPLMID() + "\"/>" );	
			}
		}
		
		xml.append( "</EXPANDNODE>" );
	  }
	  else
	  {
		xml.append( "<EXPANDNODE label=\"" + node.getName() + "\" PLMID=\"" + node.getPLMID() + "\"/>" );
	  };
	   
	  return xml;
   }

/* (non-Javadoc)
 * @see com.matrixone.jsystem.ws.IXmlSerializer#serialize(java.lang.Object, java.lang.String, java.util.Map, java.io.Writer, int)
 */
	public void serialize(Object object, 
										String Tagname, 
										Map namespaces, 
										Writer out,
										int format) throws XmlSerializationException 
										{
								// This overload never reads object or format. It always writes a
								// plm:result wrapper holding the empty Folder and ListOfItem
								// placeholders.
								try {
									String prefix;	// Prefixes allocated to namespaces
						
									out.write("<");				// Start of - RESULT TAG -
									out.write(Tagname);

					//
					// With Enovia web services, these prefixes are hard coded
					//		
					String uri = FS_FOLD;		// We assume all results are included in the Folder XMLSCHEMA
					
					// Remove the URI from the Map, choose an alternate prefix and redeclare
					namespaces.remove(uri);
					prefix =  "tns";			// This is the result namespace prefix
									

					// As in the other overload, FS_FOLD was just removed, so tns is always
					// declared.
					if( namespaces.get(uri) == null )
					{	// Unknown navigation structure URI
						out.write(" xmlns:" + prefix + "=\"");
						out.write(uri);
						out.write("\"");
					}

					// 3DXML
					uri = FS_3DXML;		
					prefix =  "xs3d";			// This is the result namespace prefix
												
					if( namespaces.get(uri) == null )
					{	// Unknown navigation structure URI
						out.write(" xmlns:" + prefix + "=\"");
						out.write(uri);
						out.write("\"");
					}
					
					// 3DXML_PLM
					uri = FS_PLM;		
					prefix =  "plm";			// This is the result namespace prefix
												
					if( namespaces.get(uri) == null )
					{	// Unknown navigation structure URI
						out.write(" xmlns:" + prefix + "=\"");
						out.write(uri);
						out.write("\"");
					}
					// XSI
					uri = FS_XSI;		
					prefix =  "xsi";			// This is the result namespace prefix
												
					if( namespaces.get(uri) == null )
					{	// Unknown navigation structure URI
						out.write(" xmlns:" + prefix + "=\"");
						out.write(uri);
						out.write("\"");
					}
				
					out.write(">");
															
					out.write("<plm:result root=\"0\">\n");
 				
					StringBuffer xml = null;
					
					if (xml == null)
					{
						xml = new StringBuffer("<tns:Folder/>\n");
						xml.append("<tns:ListOfItem/>\n");
					}
		                	
					out.write(xml.toString());
										
					out.write("</plm:result>");
								
					out.write("</");
					out.write(Tagname);
					out.write(">");
			        	
				} 
					catch (IOException e) 
					{
						throw new XmlSerializationException(e);
					}
	       
	}//End of method
	
}//End of class
