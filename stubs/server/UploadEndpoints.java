// Stand-in for the upload part of the app's own server: keeps each uploaded record in memory and
// answers with how many records it holds for that phone.
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class UploadEndpoints {
    /** Every record received, as its decoded JSON. */
    public static final List<JSONObject> records = new ArrayList<JSONObject>();

    public static void register(StatServer server) {
        server.register("upload_record.php", query -> {
            JSONObject record = new JSONObject(query.get("json"));
            int items = 0;
            synchronized (records) {
                records.add(record);
                for (JSONObject held : records) {
                    if (held.optString("mobile_id").equals(record.optString("mobile_id"))) {
                        items++;
                    }
                }
            }
            return new JSONObject().put("result", "true").put("upload_items", items).toString().getBytes("UTF-8");
        });
    }
}
