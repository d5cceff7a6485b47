/*
 * Holds one local song's name, singer and select flag through accessors; the file path is a public
 * field that callers read and write directly.
 */
package com.elderix.tutuyue.bean;

/**
 * 本地歌曲
 */
public class Song {

    private String song;
    private String singer;
    private boolean select;
    /*歌曲文件路径*/
    public String path;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
