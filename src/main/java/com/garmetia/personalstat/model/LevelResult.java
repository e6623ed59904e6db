package com.garmetia.personalstat.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成就标签级别最终结果实体类
 *
 */
public final class LevelResult implements Serializable {
	/**
	 * With no initializers these fields default to 0, unlike the -1 ids in LevelScore. A missing
	 * "A" or "B" key therefore yields id 0.
	 */
	private int idA;
	private int idB;
	private int level;
	private int passScore;
	private int userScore;
	
	/**
	 * 从Json字符串解析该实体对象
	 * @param source 要解析的Json字符串
	 * @return 转换而来的标签级别最终结果对象
	 */
	public static LevelResult fromJson(String source)
	{
		LevelResult result = new LevelResult();
		JSONObject json;
		// On JSONException the partly filled result is returned, never null. Fields after the
		// failing key stay 0.
		try
		{
			json = new JSONObject(source);
			if (json.has("A"))
			{
				result.idA = json.getInt("A");
			}
			if (json.has("B"))
			{
				result.idB = json.getInt("B");
			}
			if (json.has("level"))
			{
				result.level = json.getInt("level");
			}
			if (json.has("pass_score"))
			{
				result.passScore = json.getInt("pass_score");
			}
			if (json.has("user_score"))
			{
				result.userScore = json.getInt("user_score");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;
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
	 * Getter for <code>level</code> property.
	 * @return Returns the level.
	 */
	public final int getLevel() {
		return this.level;
	}

	/**
	 * Getter for <code>passScore</code> property.
	 * @return Returns the passScore.
	 */
	public final int getPassScore() {
		return this.passScore;
	}

	/**
	 * Getter for <code>userScore</code> property.
	 * @return Returns the userScore.
	 */
	public final int getUserScore() {
		return this.userScore;
	}
}
