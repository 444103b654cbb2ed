// Stand-in for the gateway framework.
package kd.ebg.egf.common.utils.xml;

import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    public static Element createRoot(String name) {
        return new Document(new Element(name)).getRootElement();
    }

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    /** One line, no XML declaration. */
    public static String root2StringWithoutXMLDecAndPrettyFormat(Element root, String encoding) {
        Format format = Format.getCompactFormat().setOmitDeclaration(true).setEncoding(encoding);
        return new XMLOutputter(format).outputString(root);
    }

    public static Element string2Root(String xml, String encoding) {
        try {
            return new SAXBuilder().build(new StringReader(xml)).getRootElement();
        } catch (JDOMException | java.io.IOException e) {
            throw new IllegalArgumentException("not XML: " + xml, e);
        }
    }
}
