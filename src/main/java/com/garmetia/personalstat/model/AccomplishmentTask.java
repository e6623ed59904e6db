package com.garmetia.personalstat.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成就任务实体类
 *
 */
public final class AccomplishmentTask {
	private Integer id;
	private Integer parentIdA;
	private Integer parentIdB;
	private Integer type;
	private Integer level;
	private String title;
	private String parameters;
	private Integer score;
	private String adv;
	private Long updateTime;

	/**
	 * 从Json字符串解析该实体对象
	 * @param source 要解析的Json字符串
	 * @return 转换而来的成就任务对象
	 */
	public static AccomplishmentTask fromJson(String source)
	{
		// The returned object is never null. Any key absent from the JSON leaves its field null,
		// so callers must null-check every getter.
		AccomplishmentTask task = new AccomplishmentTask();
		JSONObject json;
		// A malformed string, or a value getInt/getLong cannot read, throws JSONException. It is
		// caught and printed, and the task is still returned. Fields read before the failing key
		// keep their values, and later ones stay null. For example, if "type" fails, id and both
		// parent ids may be set while level, title and the rest stay null.
		try
		{
			json = new JSONObject(source);
			if (json.has("id"))
			{
				task.id = json.getInt("id");
			}
			// JSON keys are snake case ("parent_id_A", "update_time") while fields are camel case.
			// Renaming either side breaks this mapping.
			if (json.has("parent_id_A"))
			{
				task.parentIdA = json.getInt("parent_id_A");
			}
			if (json.has("parent_id_B"))
			{
				task.parentIdB = json.getInt("parent_id_B");
			}
			if (json.has("type"))
			{
				task.type = json.getInt("type");
			}
			if (json.has("level"))
			{
				task.level = json.getInt("level");
			}
			if (json.has("title"))
			{
				task.title = json.getString("title");
			}
			if (json.has("parameters"))
			{
				task.parameters = json.getString("parameters");
			}
			if (json.has("score"))
			{
				task.score = json.getInt("score");
			}
			if (json.has("adv"))
			{
				task.adv = json.getString("adv");
			}
			if (json.has("update_time"))
			{
				// Read with getLong, so values beyond the int range are kept.
				task.updateTime = json.getLong("update_time");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return task;
	}

	/**
	 * Getter for <code>id</code> property.
	 * @return Returns the id.
	 */
	public final Integer getId() {
		return this.id;
	}

	/**
	 * Setter for <code>id</code> property.
	 * @param id the id to set.
	 */
	public final void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Setter for <code>updateTime</code> property.
	 * @param updateTime the updateTime to set.
	 */
	public final void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Getter for <code>parentIdA</code> property.
	 * @return Returns the parentIdA.
	 */
	public final Integer getParentIdA() {
		return this.parentIdA;
	}

	/**
	 * Setter for <code>parentIdA</code> property.
	 * @param parentIdA the parentIdA to set.
	 */
	public final void setParentIdA(Integer parentIdA) {
		this.parentIdA = parentIdA;
	}

	/**
	 * Setter for <code>title</code> property.
	 * @param title the title to set.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Getter for <code>parentIdB</code> property.
	 * @return Returns the parentIdB.
	 */
	public final Integer getParentIdB() {
		return this.parentIdB;
	}

	/**
	 * Setter for <code>parentIdB</code> property.
	 * @param parentIdB the parentIdB to set.
	 */
	public final void setParentIdB(Integer parentIdB) {
		this.parentIdB = parentIdB;
	}

	/**
	 * Setter for <code>parameters</code> property.
	 * @param parameters the parameters to set.
	 */
	public final void setParameters(String parameters) {
		this.parameters = parameters;
	}

	/**
	 * Getter for <code>type</code> property.
	 * @return Returns the type.
	 */
	public final Integer getType() {
		return this.type;
	}

	/**
	 * Setter for <code>type</code> property.
	 * @param type the type to set.
	 */
	public final void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Setter for <code>adv</code> property.
	 * @param adv the adv to set.
	 */
	public final void setAdv(String adv) {
		this.adv = adv;
	}

	/**
	 * Getter for <code>level</code> property.
	 * @return Returns the level.
	 */
	public final Integer getLevel() {
		return this.level;
	}

	/**
	 * Setter for <code>level</code> property.
	 * @param level the level to set.
	 */
	public final void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * Getter for <code>title</code> property.
	 * @return Returns the title.
	 */
	public final String getTitle() {
		return this.title;
	}

	/**
	 * Setter for <code>score</code> property.
	 * @param score the score to set.
	 */
	public final void setScore(Integer score) {
		this.score = score;
	}

	/**
	 * Getter for <code>parameters</code> property.
	 * @return Returns the parameters.
	 */
	public final String getParameters() {
		return this.parameters;
	}

	/**
	 * Getter for <code>score</code> property.
	 * @return Returns the score.
	 */
	public final Integer getScore() {
		return this.score;
	}

	/**
	 * Getter for <code>adv</code> property.
	 * @return Returns the adv.
	 */
	public final String getAdv() {
		return this.adv;
	}

	/**
	 * Getter for <code>updateTime</code> property.
	 * @return Returns the updateTime.
	 */
	public final Long getUpdateTime() {
		return this.updateTime;
	}
}
