/*
 * Holds one saved search string with a boxed Long id that may be null.
 */
package com.elderix.tutuyue.bean;

public class SearchHistory {
    private Long _id;
    private String content;

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes content first and the id second, the reverse of the field order.
     */
    public SearchHistory(String content, Long _id) {
        this.content = content;
        this._id = _id;
    }

    public SearchHistory() {
    }

}
