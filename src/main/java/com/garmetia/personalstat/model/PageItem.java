package com.garmetia.personalstat.model;

/**
 * 排行翻页条目实体类
 *
 */
public final class PageItem {
    /**
     * The constructor function.
     */
    public PageItem() {
        // Leaves all three references null and index 0.
        super();
        title = null;
        body = null;
        footer = null;
        index = 0;
    }
    /**
     * The constructor function.
     */
    public PageItem(String page, CountSummary cnt, SectionGroup info, int idx) {
        super();
        title = page;
        body = cnt;
        footer = info;
        index = idx;
    }
    /**
	 * Getter for <code>title</code> property.
	 * @return Returns the title.
	 */
	public final String getTitle() {
		return this.title;
	}
    private String title;
	
	/**
	 * Getter for <code>body</code> property.
	 * @return Returns the body.
	 */
	public final CountSummary getBody() {
		return this.body;
	}
    private CountSummary body;
	
	/**
	 * Getter for <code>footer</code> property.
	 * @return Returns the footer.
	 */
	public final SectionGroup getFooter() {
		return this.footer;
	}
    private SectionGroup footer;

	/**
	 * Getter for <code>index</code> property.
	 * @return Returns the index.
	 */
	public final int getIndex() {
		return this.index;
	}
    private int index;
}
