package com.garmetia.personalstat.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成就标签级别实体类
 *
 */
public final class LevelScore implements Serializable {
	/**
	 * Defaults stand in for absent keys: -1 for the two ids and 0 for the rest.
	 */
	private int idA = -1;
	private int idB = -1;
	private int type = 0;
	private int level = 0;
	private int userScore = 0;
	private int passScore = 0;
	
	/**
	 * 从Json字符串解析该实体对象
	 * @param source 要解析的Json字符串
	 * @return 转换而来的标签级别对象
	 */
	public static LevelScore fromJson(String source)
	{
		LevelScore levelScore = new LevelScore();
		JSONObject json;
		// On JSONException the error is printed and the object is returned as filled so far, never
		// null. Fields after the failing key keep their defaults.
		try
		{
			json = new JSONObject(source);
			// The ids come from the single-letter keys "A" and "B", not
			// "parent_id_A"/"parent_id_B".
			if (json.has("A"))
			{
				levelScore.idA = json.getInt("A");
			}
			if (json.has("B"))
			{
				levelScore.idB = json.getInt("B");
			}
			if (json.has("type"))
			{
				levelScore.type = json.getInt("type");
			}
			if (json.has("level"))
			{
				levelScore.level = json.getInt("level");
			}
			if (json.has("user_score"))
			{
				levelScore.userScore = json.getInt("user_score");
			}
			if (json.has("pass_score"))
			{
				levelScore.passScore = json.getInt("pass_score");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return levelScore;
	}

	/**
	 * Getter for <code>idA</code> property.
	 * @return Returns the idA.
	 */
	public final int getIdA() {
		return this.idA;
	}

	/**
	 * Getter for <code>idB</code> property.
	 * @return Returns the idB.
	 */
	public final int getIdB() {
		return this.idB;
	}

	/**
	 * Getter for <code>type</code> property.
	 * @return Returns the type.
	 */
	public final int getType() {
		return this.type;
	}

	/**
	 * Getter for <code>level</code> property.
	 * @return Returns the level.
	 */
	public final int getLevel() {
		return this.level;
	}

	/**
	 * Getter for <code>userScore</code> property.
	 * @return Returns the userScore.
	 */
	public final int getUserScore() {
		return this.userScore;
	}

	/**
	 * Getter for <code>passScore</code> property.
	 * @return Returns the passScore.
	 */
	public final int getPassScore() {
		return this.passScore;
	}
}
