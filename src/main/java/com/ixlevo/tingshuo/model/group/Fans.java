/*
 * Plain holder for one entry of a FansList: six String fields and one int, each with a getter and
 * setter that store and return the value as given, with no checks. Unlike the group models marked
 * Serializable, this class does not implement Serializable.
 */
package com.ixlevo.tingshuo.model.group;

public class Fans {
    private String avatar_small;
    private String fans_id;
    private String gender;
    private String level;
    private String nick;
    /**
     * Starts at 3 rather than 0, so a Fans whose setRelation was never called reports
     * getRelation() == 3; only setRelation changes it.
     */
    private int relation = 3;
    private String vip;

    public String getAvatar_small() {
        return this.avatar_small;
    }

    public String getFans_id() {
        return this.fans_id;
    }

    public String getGender() {
        return this.gender;
    }

    public String getLevel() {
        return this.level;
    }

    public String getNick() {
        return this.nick;
    }

    public int getRelation() {
        return this.relation;
    }

    public String getVip() {
        return this.vip;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    public void setFans_id(String fans_id) {
        this.fans_id = fans_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
