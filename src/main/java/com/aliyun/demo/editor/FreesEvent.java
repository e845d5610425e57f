/*
 * Holds one chosen piece of music: its path, name and singer, plus the start and end positions for
 * playback. All five values come from the constructor and can be replaced later through plain
 * setters, with no checks.
 */
package com.aliyun.demo.editor;

/**
 * 免费音乐
 *
 */

public class FreesEvent {
    private String music_path;// 音乐的地址
    private String music_name;// 音乐的名称
    private String music_singer;// 音乐的演唱者
    private long srart_postion = 0;//从这里开始播放
    private long end_postion = 0;//从这里结束播放
    /**
     * Every field is taken from its argument as given. No check is made that the strings are
     * non-null or that the start position comes before the end position.
     */
    public  FreesEvent(String music_path,String music_name,String music_singer,long srart_postion,long end_postion){
        this.music_path = music_path;
        this.music_name = music_name;
        this.music_singer = music_singer;
        this.srart_postion = srart_postion;
        this.end_postion = end_postion;

    }
    public long getSrart_postion() {
        return srart_postion;
    }

    public void setSrart_postion(long srart_postion) {
        this.srart_postion = srart_postion;
    }

    public long getEnd_postion() {
        return end_postion;
    }

    public void setEnd_postion(long end_postion) {
        this.end_postion = end_postion;
    }

    public String getMusic_path() {
        return music_path;
    }

    public void setMusic_path(String music_path) {
        this.music_path = music_path;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_singer() {
        return music_singer;
    }

    public void setMusic_singer(String music_singer) {
        this.music_singer = music_singer;
    }

}
