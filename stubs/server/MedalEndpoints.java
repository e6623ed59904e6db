// Stand-in for the medal server (a game's server, not rebuilt here): a plain replacement that holds
// a small list of medals and their tasks in memory and answers the accomplishment screens in the
// form they parse. Medals 1-3 are the categories; 4-11 their sub-medals (3, 3 and 2). A medal's
// level is its score / 100. Claiming a finished task adds its score to its medal and category.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MedalEndpoints {
    private static final class Medal {
        final int id, category;
        final String title;
        int score;

        Medal(int id, int category, String title, int score) {
            this.id = id;
            this.category = category;
            this.title = title;
            this.score = score;
        }

        int level() {
            return score / 100;
        }

        int passScore() {
            return (level() + 1) * 100;
        }
    }

    private static final class Task {
        final int id;
        final Medal medal;
        final String title, parameters, adv;
        final int score, progress;
        boolean claimed;

        Task(int id, Medal medal, String title, String parameters, int score, String adv, int progress) {
            this.id = id;
            this.medal = medal;
            this.title = title;
            this.parameters = parameters;
            this.score = score;
            this.adv = adv;
            this.progress = progress;
        }

        /** 1 on the way, 2 finished and not claimed, 3 claimed. */
        int state() {
            return claimed ? 3 : progress >= Integer.parseInt(parameters.split(",")[0]) ? 2 : 1;
        }
    }

    private final List<Medal> medals = new ArrayList<Medal>();
    private final List<Task> tasks = new ArrayList<Task>();

    private MedalEndpoints() {
        String[] titles = { "Entertainment", "Social", "Shopping", "Music", "Video", "Game", "Chat",
                "Messages", "Microblog", "Store", "Group buying" };
        int[] categories = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3 };
        int[] scores = { 150, 40, 0, 120, 30, 0, 60, 0, 0, 0, 0 };
        for (int i = 0; i < titles.length; i++) {
            medals.add(new Medal(i + 1, categories[i], titles[i], scores[i]));
        }
        tasks.add(new Task(101, medal(1), "Use entertainment apps on ? days", "7", 50, "? days so far", 7));
        tasks.add(new Task(102, medal(4), "Play music ? times", "10", 30, "Played ? times", 10));
        tasks.add(new Task(103, medal(4), "Play music for ? hours", "5", 60, "? hours so far", 2));
        tasks.add(new Task(104, medal(5), "Watch ? videos", "20", 40, "Watched ?", 3));
        tasks.add(new Task(105, medal(7), "Chat on ? days", "5", 30, "? days so far", 5));
        tasks.add(new Task(106, medal(10), "Visit a store ? times", "3", 20, "Visited ? times", 0));
    }

    public static void register(StatServer server) {
        final MedalEndpoints medals = new MedalEndpoints();
        server.register("distribute_medal_info.php", q -> medals.medalInfo());
        server.register("distribute_new_task.php", q -> medals.newTask(json(q)));
        server.register("query_task_info.php", q -> medals.taskInfo());
        server.register("query_task.php", q -> medals.task(json(q)));
        server.register("get_medal.php", q -> medals.getMedal(json(q)));
        server.register("query_uncatched_task.php", q -> medals.uncaught());
    }

    private static JSONObject json(Map<String, String> query) throws Exception {
        return new JSONObject(query.get("json"));
    }

    private static byte[] bytes(JSONObject reply) throws Exception {
        return reply.toString().getBytes("UTF-8");
    }

    private Medal medal(int id) {
        return medals.get(id - 1);
    }

    /** A medal of a category: index 0 is the category itself, n > 0 its n-th sub-medal; null if none. */
    private Medal medalAt(int category, int index) {
        if (category < 1 || category > 3) {
            return null;
        }
        if (index == 0) {
            return medal(category);
        }
        for (Medal m : medals) {
            if (m.category == category && --index == 0) {
                return m;
            }
        }
        return null;
    }

    /** Every medal in id order (categories first) and the count of finished, unclaimed tasks. */
    private synchronized byte[] medalInfo() throws Exception {
        JSONArray array = new JSONArray();
        for (Medal m : medals) {
            array.put(new JSONObject().put("id", m.id).put("parent_id_A", m.category).put("parent_id_B", 0)
                    .put("title", m.title).put("score", m.passScore()).put("user_score", m.score)
                    .put("user_level", m.level()));
        }
        int needWin = 0;
        for (Task t : tasks) {
            needWin += t.state() == 2 ? 1 : 0;
        }
        return bytes(new JSONObject().put("array", array).put("need_win", needWin));
    }

    /** A: category; B: one medal id or a list of them, 0 standing for the category itself. */
    private synchronized byte[] newTask(JSONObject request) throws Exception {
        int category = request.getInt("A");
        JSONArray array = new JSONArray();
        Medal first = null;
        for (String id : request.get("B").toString().split(",")) {
            int medalId = Integer.parseInt(id.trim());
            Medal m = medal(medalId == 0 ? category : medalId);
            first = first == null ? m : first;
            for (Task t : tasks) {
                if (t.medal == m) {
                    array.put(entry(t));
                }
            }
        }
        JSONObject sum = new JSONObject().put("A", category).put("B", first.category == 0 ? 0 : first.id)
                .put("level", first.level()).put("pass_score", first.passScore()).put("user_score", first.score);
        return bytes(new JSONObject().put("array", array).put("category_sum", new JSONArray().put(sum)));
    }

    /** Categories, their sub-medal counts and task counts. */
    private synchronized byte[] taskInfo() throws Exception {
        int[] taskCounts = new int[3];
        for (Task t : tasks) {
            taskCounts[(t.medal.category == 0 ? t.medal.id : t.medal.category) - 1]++;
        }
        return bytes(new JSONObject().put("count", medals.size()).put("count_A", 3).put("count_B", medals.size() - 3)
                .put("A", "1,2,3").put("B", "3,3,2").put("task_count", tasks.size())
                .put("count_task_A", taskCounts[0] + "," + taskCounts[1] + "," + taskCounts[2]));
    }

    /** The tasks of medal B of category A (as medalAt counts), with A and B echoed. */
    private synchronized byte[] task(JSONObject request) throws Exception {
        int category = request.getInt("A");
        int index = request.getInt("B");
        Medal m = medalAt(category, index);
        JSONArray array = new JSONArray();
        for (Task t : tasks) {
            if (t.medal == m) {
                array.put(fields(t));
            }
        }
        return bytes(new JSONObject().put("A", category).put("B", index).put("array", array));
    }

    /** Claims the listed finished tasks; "true" with the new state of each medal they raised. */
    private synchronized byte[] getMedal(JSONObject request) throws Exception {
        JSONArray listed = request.getJSONArray("array");
        Set<Medal> raised = new LinkedHashSet<Medal>();
        for (int i = 0; i < listed.length(); i++) {
            for (Task t : tasks) {
                if (t.id == listed.getJSONObject(i).getInt("id") && t.state() == 2) {
                    t.claimed = true;
                    t.medal.score += t.score;
                    raised.add(t.medal);
                    if (t.medal.category != 0) {
                        medal(t.medal.category).score += t.score;
                        raised.add(medal(t.medal.category));
                    }
                }
            }
        }
        if (raised.isEmpty()) {
            return bytes(new JSONObject().put("result", "false"));
        }
        JSONArray array = new JSONArray();
        for (Medal m : raised) {
            // type is the next level; level and user_score carry the score and the next pass score
            array.put(new JSONObject().put("A", m.category == 0 ? m.id : m.category)
                    .put("B", m.category == 0 ? 0 : m.id).put("type", m.level() + 1).put("level", m.score)
                    .put("user_score", m.passScore()).put("pass_score", m.passScore()));
        }
        return bytes(new JSONObject().put("result", "true").put("array", array));
    }

    /** Finished tasks not yet claimed. */
    private synchronized byte[] uncaught() throws Exception {
        JSONArray array = new JSONArray();
        for (Task t : tasks) {
            if (t.state() == 2) {
                array.put(entry(t));
            }
        }
        return bytes(new JSONObject().put("array", array));
    }

    private static JSONObject fields(Task t) throws Exception {
        return new JSONObject().put("id", t.id).put("parent_id_A", t.medal.category == 0 ? t.medal.id : t.medal.category)
                .put("parent_id_B", t.medal.category == 0 ? 0 : t.medal.id).put("type", 3).put("level", t.medal.level())
                .put("title", t.title).put("parameters", t.parameters).put("score", t.score).put("adv", t.adv)
                .put("update_time", 0L);
    }

    /** A task as the task lists show it: with its progress and state. */
    private static JSONObject entry(Task t) throws Exception {
        return fields(t).put("user_data", t.progress).put("is_alive", t.state());
    }
}
