/*
 * A mutable bean for one agent level: an id, an int index, an abbreviation and a name, each with a
 * getter and a setter.
 */
package com.m1248.android.vendor.model;

/**
 * Description:代理等级
 */
public class AgentLevel {
    /**
     * MemberListPresenter.changeMemberAgentLevel takes two of these objects, the target level and
     * the current level.
     */
    private long id;
    private int levelIndex;
    private String abbr;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
