/*
 * Holds one score record read from JSON text. The private fields are written only by fromJson,
 * because the class has no setters, and the getters read them back. An instance made with the
 * default constructor keeps 0 for every int and null for the title.
 */
package com.garmetia.personalstat.activity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccomplishmentScore implements Serializable {
    private int score, userLevel, parentIdA, parentIdB, userScore;
    private String title;

    /**
     * Each key is read only if present, so a missing key leaves 0 or null. A JSONException is
     * printed and the partly filled object is still returned. It comes from malformed text or from
     * a value that getInt cannot convert. For {"score":5,"user_level":"x"}, score is 5, while
     * userLevel and every field after it keep their defaults.
     */
    public final static AccomplishmentScore fromJson(String json) {
        AccomplishmentScore result = new AccomplishmentScore();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("score")) {
                result.score = jsonObject.getInt("score");
            }
            if (jsonObject.has("user_level")) {
                result.userLevel = jsonObject.getInt("user_level");
            }
            if (jsonObject.has("parent_id_A")) {
                result.parentIdA = jsonObject.getInt("parent_id_A");
            }
            if (jsonObject.has("parent_id_B")) {
                result.parentIdB = jsonObject.getInt("parent_id_B");
            }
            if (jsonObject.has("title")) {
                result.title = jsonObject.getString("title");
            }
            if (jsonObject.has("user_score")) {
                result.userScore = jsonObject.getInt("user_score");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final int getScore() {
        return this.score;
    }

    public final int getUserLevel() {
        return this.userLevel;
    }

    public final int getParentIdA() {
        return this.parentIdA;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getUserScore() {
        return this.userScore;
    }
}
