package com.zendeto.androidlelibrary.encryption;

import com.bugfender.sdk.MyBugfender;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads an RSA key in the XML form RSACipher holds it in:
 * &lt;RSAKeyValue&gt;&lt;Modulus&gt;…&lt;/Modulus&gt;&lt;Exponent&gt;…&lt;/Exponent&gt;…&lt;/RSAKeyValue&gt;.
 */
class XMLParser {

    private static final String TAG = XMLParser.class.getName();

    /**
     * Parses the XML text into a DOM document; null when the text is not well-formed XML.
     */
    Document getDomElement(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(xml));
            return builder.parse(inputSource);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return null;
    }

    /**
     * Text of the first element named name under element, for example the Base64 modulus of
     * &lt;Modulus&gt;; "" when there is no such element.
     */
    String getValue(Element element, String name) {
        NodeList nodeList = element.getElementsByTagName(name);
        if (nodeList.getLength() == 0) {
            return "";
        }
        return getElementValue(nodeList.item(0));
    }

    private String getElementValue(Node element) {
        StringBuilder value = new StringBuilder();
        if (element != null) {
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                    value.append(child.getNodeValue());
                }
            }
        }
        return value.toString();
    }
}
