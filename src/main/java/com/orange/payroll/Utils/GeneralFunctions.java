package com.orange.payroll.Utils;

import android.content.Context;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the web service's answers: the JSON text inside its <string> XML reply, and values of that JSON.
 */
public class GeneralFunctions {
    public GeneralFunctions(Context context) {
    }

    /**
     * The text of the reply's <string> element, or "" when there is none.
     */
    public String getStrObjectFromXML(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("string")) {
                    return parser.nextText();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The value as text, or null when the key is missing or null.
     */
    public String getJsonValue(JSONObject object, String key) {
        return object == null || object.isNull(key) ? null : object.opt(key).toString();
    }

    public JSONArray getJsonArray(String key, JSONObject object) {
        return object == null ? null : object.optJSONArray(key);
    }

    public JSONObject getJsonObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }
}
