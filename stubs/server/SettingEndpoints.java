// Stand-in for the settings part of the app's own server: keeps feedback in memory, answers the
// update query from the versions it is given, and serves the two help pages and the APK file.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class SettingEndpoints {
    /** Every feedback request received, as its decoded JSON. */
    public static final List<JSONObject> feedback = new ArrayList<JSONObject>();

    /** Published versions, each {code, name, time, note...}; query_update lists the newer ones. */
    public static final List<String[]> versions = new ArrayList<String[]>();

    /** The page the update answer pushes to the app (none until given). */
    public static String pushUrl;

    /** The file served as download/personalstat.apk (none until given). */
    public static byte[] apk;

    public static void register(StatServer server) {
        server.register("feedback.php", query -> {
            feedback.add(new JSONObject(query.get("json")));
            return new JSONObject().put("result", "true").toString().getBytes("UTF-8");
        });
        server.register("query_update.php", query -> {
            int current = new JSONObject(query.get("json")).getInt("current");
            JSONArray newer = new JSONArray();
            JSONArray notes = new JSONArray();
            for (String[] version : versions) {
                if (Integer.parseInt(version[0]) > current) {
                    newer.put(new JSONArray().put(version[1]).put(version[2]).put(version[0]));
                    for (int i = 3; i < version.length; i++) {
                        notes.put(new JSONArray().put(version[1]).put(version[i]));
                    }
                }
            }
            JSONObject answer = new JSONObject().put("result", newer.length() > 0).put("version", newer)
                    .put("update_info", notes);
            if (pushUrl != null) {
                answer.put("url", pushUrl);
            }
            return answer.toString().getBytes("UTF-8");
        });
        server.register("function_introduce.html", query -> page("Function introduction",
                "PersonalStat records how the phone is used and shows it by day, week and month."));
        server.register("service_laws.html", query -> page("Licence agreement",
                "Use of PersonalStat is subject to these terms of service."));
        server.register("download/personalstat.apk", query -> apk);
    }

    private static byte[] page(String title, String text) throws Exception {
        return ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + text + "</p></body></html>").getBytes("UTF-8");
    }
}
