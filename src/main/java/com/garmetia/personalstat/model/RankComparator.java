/*
 * Orders RankedItem objects by descending score. Both arguments are cast, so passing another type
 * throws ClassCastException.
 */
package com.garmetia.personalstat.model;

import java.util.Comparator;

/**
 * 排序类目的比较器实现类
 *
 */
public final class RankComparator implements Comparator {
	final RankedItem base;
	
	/**
	 * 构造器
	 * @param base 要比较的类目
	 */
	public RankComparator(RankedItem base)
	{
		this.base = base;
	}
	
	@Override
	public final int compare(Object a, Object b)
	{
		RankedItem oa = (RankedItem) a;
		RankedItem ob = (RankedItem) b;		
		// Scores 30 and 50 give 20, which puts 50 first.
		return ob.getScore() - oa.getScore();
	}
}
