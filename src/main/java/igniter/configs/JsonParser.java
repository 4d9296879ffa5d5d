/*
 * Declares static stream, JSON object and string fields and a file-name constant, with no
 * behaviour beyond an empty constructor.
 */
package igniter.configs;

import java.io.InputStream;

import org.json.JSONObject;

public final class JsonParser {

    static InputStream inputStream = null;
    static JSONObject jsonObject = null;
    static String jsonString = "";
    final String fileName = "JSONParser.java";


    public JsonParser() {

    }

}
