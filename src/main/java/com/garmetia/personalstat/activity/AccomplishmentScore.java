package com.garmetia.personalstat.activity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccomplishmentScore implements Serializable {
    private int score, userLevel, parentIdA, parentIdB, userScore;
    private String title;

    /**
     * Keys absent from the JSON leave their field at 0 or null. Malformed JSON, or a non-numeric
     * int value, is printed and stops parsing. Fields read before that point keep their values,
     * and later ones stay at their defaults.
     */
    public final static AccomplishmentScore fromJson(String paramString) {
        AccomplishmentScore localAccomplishmentScore = new AccomplishmentScore();
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            if (localJSONObject.has("score")) {
                localAccomplishmentScore.score = localJSONObject.getInt("score");
            }
            if (localJSONObject.has("user_level")) {
                localAccomplishmentScore.userLevel = localJSONObject.getInt("user_level");
            }
            if (localJSONObject.has("parent_id_A")) {
                localAccomplishmentScore.parentIdA = localJSONObject.getInt("parent_id_A");
            }
            if (localJSONObject.has("parent_id_B")) {
                localAccomplishmentScore.parentIdB = localJSONObject.getInt("parent_id_B");
            }
            if (localJSONObject.has("title")) {
                localAccomplishmentScore.title = localJSONObject.getString("title");
            }
            if (localJSONObject.has("user_score")) {
                localAccomplishmentScore.userScore = localJSONObject.getInt("user_score");
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        // Never returns null, even when nothing parsed, so callers cannot tell a failed parse from
        // all-default values.
        return localAccomplishmentScore;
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
