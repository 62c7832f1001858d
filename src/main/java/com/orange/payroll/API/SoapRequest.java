package com.orange.payroll.API;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * One SOAP 1.1 call to the web service.
 */
public class SoapRequest {
    private static final int TIMEOUT = 60000;

    /**
     * The method's result text (JSON), or "anyType{}" when it is empty. A network failure throws.
     */
    public String remotereq(String url, SoapObject request, String soapAction) throws Exception {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        new HttpTransportSE(url, TIMEOUT).call(soapAction, envelope);
        return envelope.getResponse().toString();
    }
}
