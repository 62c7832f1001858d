/*
 * Stand-in for ksoap2-android (not served by any registry): writes the SOAP 1.1 request envelope and reads the
 * method's <XResult> back from the answer. An empty result reads as "anyType{}", as in ksoap2.
 */
package org.ksoap2.serialization;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;

public class SoapSerializationEnvelope {
    public boolean dotNet;
    private SoapObject request;
    private Object response;

    /**
     * The version is ignored in this stub, which writes only a SOAP 1.1 envelope; ksoap2 writes
     * the version it is given.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    public Object getResponse() {
        return response;
    }

    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo property : request.properties) {
            xml.append('<').append(property.name).append('>');
            if (property.value != null) {
                xml.append(escape(String.valueOf(property.value)));
            }
            xml.append("</").append(property.name).append('>');
        }
        return xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>").toString();
    }

    /**
     * Reads the text of <MethodResult>; a SOAP fault throws with its faultstring.
     */
    public void parse(String body) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(body));
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals(request.name + "Result")) {
                    String text = parser.nextText();
                    // A text result stays a plain String in this stub, where ksoap2 gives a
                    // SoapPrimitive whose toString() is that text.
                    response = text.isEmpty() ? new SoapObject("", "anyType") : text;
                    return;
                }
                if (parser.getName().equals("faultstring")) {
                    throw new IOException("SOAP fault: " + parser.nextText());
                }
            }
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new IOException(e);
        }
        throw new IOException("No " + request.name + "Result in the answer");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
