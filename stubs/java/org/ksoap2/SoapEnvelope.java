/*
 * Stand-in for ksoap2-android (not served by any registry): the SOAP 1.1 envelope version constant that the
 * app's SoapRequest passes on.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
}
