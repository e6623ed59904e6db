/*
 * Turns one JSON object into an AccomplishmentEntry. Each field keeps its declared default unless
 * fromJson finds its key, and after parsing only markInactive changes a field.
 */
package com.garmetia.personalstat.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成就条目实体对象
 *
 */
public final class AccomplishmentEntry implements Serializable {
	/**
	 * These fields are private and have no setters, so these defaults stand for every key missing
	 * from the JSON.
	 */
	private int id = 0;
	private int parentIdA = 0;
	private int parentIdB = 0;
	private int type = 0;
	private int level = 0;
	private String title = "";
	private String parameters = "";
	private int score = 0;
	private String adv = "";
	private Long updateTime = -1L;
	private int userData = 0;
	/**
	 * Starts at 2. markInactive sets it to 3, while is_alive can set any int.
	 */
	private int alive = 2;
	
	/**
	 * 从Json字符串解析该实体对象
	 * @param source 要解析的Json字符串
	 * @return 转换而来的成就条目对象
	 */
	public static AccomplishmentEntry fromJson(String source)
	{
		// Created before parsing, so even a failed parse returns a non-null entry.
		AccomplishmentEntry entry = new AccomplishmentEntry();
		JSONObject json;
		try
		{
			json = new JSONObject(source);
			// Keys are read in this order. A present value of the wrong type throws, which leaves
			// every later key at its default: {"id":7,"type":"x","level":3} gives id 7, type 0 and
			// level 0.
			if (json.has("id"))
			{
				entry.id = json.getInt("id");
			}
			if (json.has("parent_id_A"))
			{
				entry.parentIdA = json.getInt("parent_id_A");
			}
			if (json.has("parent_id_B"))
			{
				entry.parentIdB = json.getInt("parent_id_B");
			}
			if (json.has("type"))
			{
				entry.type = json.getInt("type");
			}
			if (json.has("level"))
			{
				entry.level = json.getInt("level");
			}
			if (json.has("title"))
			{
				entry.title = json.getString("title");
			}
			if (json.has("parameters"))
			{
				entry.parameters = json.getString("parameters");
			}
			if (json.has("score"))
			{
				entry.score = json.getInt("score");
			}
			if (json.has("adv"))
			{
				entry.adv = json.getString("adv");
			}
			if (json.has("update_time"))
			{
				entry.updateTime = json.getLong("update_time");
			}
			if (json.has("user_data"))
			{
				entry.userData = json.getInt("user_data");
			}
			if (json.has("is_alive"))
			{
				entry.alive = json.getInt("is_alive");
			}
		}
		catch (JSONException e)
		{
			// The error is only printed, and the caller gets the partly filled entry with no sign
			// of failure.
			e.printStackTrace();
		}
		
		return entry;
	}
	
	public final int getId()
	{
		return this.id;
	}
	
	public final int getType()
	{
		return this.type;
	}
	
	public final int getLevel()
	{
		return this.level;
	}
	
	public final String getTitle()
	{
		return this.title;
	}
	
	public final String getParameters()
	{
		return this.parameters;
	}
	
	public final int getScore()
	{
		return this.score;
	}
	
	public final String getAdv()
	{
		return this.adv;
	}
	
	public final int getUserData()
	{
		return this.userData;
	}
	
	public final int getAlive()
	{
		return this.alive;
	}

	public final void markInactive() {
		this.alive = 3;
	}
}
