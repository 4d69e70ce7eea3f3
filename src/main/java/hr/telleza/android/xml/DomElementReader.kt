/*
 * Copies the pull parser's current element into a DOM Element created by a fresh Document,
 * recursing through the children. On return, the parser stands on that element's end tag.
 */
package hr.telleza.android.xml

import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xmlpull.v1.XmlPullParser

/** Reads the element the pull parser stands on, with its attributes, text and child elements, into a DOM element. */
class DomElementReader {

    fun read(parser: XmlPullParser): Element {
        val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
        // nextTag skips whitespace to the next tag and throws if any other content comes first.
        if (parser.eventType != XmlPullParser.START_TAG) {
            parser.nextTag()
        }
        return readElement(document, parser)
    }

    private fun readElement(document: Document, parser: XmlPullParser): Element {
        // Empty namespace strings become null, so the element and its attributes get no namespace
        // rather than an empty one.
        val element = document.createElementNS(parser.namespace?.ifEmpty { null }, parser.name)
        for (index in 0 until parser.attributeCount) {
            element.setAttributeNS(parser.getAttributeNamespace(index)?.ifEmpty { null },
                parser.getAttributeName(index), parser.getAttributeValue(index))
        }
        while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> element.appendChild(readElement(document, parser))
                XmlPullParser.TEXT -> element.appendChild(document.createTextNode(parser.text))
                // Returns on the element's own end tag. END_DOCUMENT also ends the loop when a
                // document stops before that tag.
                XmlPullParser.END_TAG, XmlPullParser.END_DOCUMENT -> return element
            }
        }
    }
}
