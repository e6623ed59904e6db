// Stand-in for the account part of the app's own server: registers users, logs them in, counts
// wrong passwords, binds a mailbox and checks it when a password is to be found, all in memory.
// Answers that the app checks are signed: result = SHA-1 hex of (user name + "true").
package server;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public final class AccountEndpoints {

    public static void register(StatServer server) {
        // user name -> {passwd, nick_name, user_id, email, times}; device imei -> mobile id
        final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
        final Map<String, Integer> mobiles = new HashMap<String, Integer>();

        server.register("query_register.php", query -> {
            JSONObject request = new JSONObject(query.get("json"));
            String name = request.optString("user_name");
            String nick = request.optString("nick_name");
            int code;
            if (!legal(name)) {
                code = -3;
            } else if (!legal(nick)) {
                code = -4;
            } else if (users.containsKey(name)) {
                code = -1;
            } else if (nickTaken(users, nick)) {
                code = -2;
            } else if (request.optString("passwd").isEmpty()) {
                code = 0;
            } else {
                users.put(name, new JSONObject().put("passwd", request.getString("passwd"))
                        .put("nick_name", nick).put("user_id", users.size() + 1).put("times", 0));
                code = 1;
            }
            return reply(new JSONObject().put("result", sign(name)).put("code", code).put("user_name", name));
        });
        server.register("query_login.php", query -> {
            JSONObject request = new JSONObject(query.get("json"));
            String name = request.optString("user_name");
            JSONObject user = users.get(name);
            if (!passwordMatches(user, request)) {
                if (user != null) {
                    user.put("times", user.getInt("times") + 1);
                }
                return reply(new JSONObject().put("result", "false").put("times", user == null ? 0 : user.getInt("times")));
            }
            user.put("times", 0);
            String imei = request.optString("imei");
            if (!mobiles.containsKey(imei)) {
                mobiles.put(imei, mobiles.size() + 1);
            }
            return reply(new JSONObject().put("result", sign(name)).put("nick_name", user.getString("nick_name"))
                    .put("mobile_id", String.valueOf(mobiles.get(imei))));
        });
        server.register("query_user_wrong_times.php", query -> {
            JSONObject user = users.get(new JSONObject(query.get("json")).optString("user_name"));
            return reply(new JSONObject().put("times", user == null ? 0 : user.getInt("times")));
        });
        server.register("query_check_passwd.php", query -> {
            JSONObject request = new JSONObject(query.get("json"));
            String name = request.optString("user_name");
            JSONObject user = users.get(name);
            if (!passwordMatches(user, request)) {
                return reply(new JSONObject().put("result", "false"));
            }
            // code is the key the mailbox is then set under, with the user's id beside it
            return reply(new JSONObject().put("result", sign(name)).put("code", name)
                    .put("user_id", String.valueOf(user.getInt("user_id"))));
        });
        server.register("query_set_email.php", query -> {
            JSONObject request = new JSONObject(query.get("json"));
            String key = request.optString("key");
            JSONObject user = users.get(key);
            if (user == null || !request.optString("user_id").equals(String.valueOf(user.getInt("user_id")))
                    || request.optString("email").isEmpty()) {
                return reply(new JSONObject().put("result", "false"));
            }
            user.put("email", request.getString("email"));
            return reply(new JSONObject().put("result", sign(key)));
        });
        server.register("query_check_email.php", query -> {
            JSONObject request = new JSONObject(query.get("json"));
            String name = request.optString("user_name");
            JSONObject user = users.get(name);
            if (user == null || !request.optString("email").equalsIgnoreCase(user.optString("email", null))) {
                return reply(new JSONObject().put("result", "false").put("code", -1));
            }
            return reply(new JSONObject().put("result", sign(name)).put("code", 1));
        });
    }

    /** Letters, digits and _, with dots between: the form the app's own check lets through. */
    private static boolean legal(String name) {
        return name.matches("\\w+(\\.\\w+)*");
    }

    private static boolean nickTaken(Map<String, JSONObject> users, String nick) throws Exception {
        for (JSONObject user : users.values()) {
            if (user.getString("nick_name").equals(nick)) {
                return true;
            }
        }
        return false;
    }

    /** The app sends SHA-1(SHA-1(password) + user name); registration stored the same. */
    private static boolean passwordMatches(JSONObject user, JSONObject request) throws Exception {
        return user != null && user.getString("passwd").equalsIgnoreCase(request.optString("passwd"));
    }

    private static String sign(String userName) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((userName + "true").getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    private static byte[] reply(JSONObject json) throws Exception {
        return json.toString().getBytes("UTF-8");
    }
}
