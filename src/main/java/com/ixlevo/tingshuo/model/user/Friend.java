/*
 * Describes one friend entry with ids, names, level, vip and a small avatar, plus relation and
 * selected. The field initializers give every new instance relation 4 and selected false until a
 * setter changes them.
 */
package com.ixlevo.tingshuo.model.user;

import java.io.Serializable;

public class Friend implements Serializable{

    private String avatar_small;
    private int friend_id;
    private String gender;
    /**
     * is_add is text, not a boolean, so checks on it compare strings.
     */
    private String is_add;
    private int level;
    private String nick;
    private String note_nick;
    private int vip;
    /**
     * relation starts at 4 rather than 0, so an unset relation reads as 4.
     */
    private int relation = 4;
    /**
     * selected starts false, so every new entry begins unselected, and it is read through
     * isSelected.
     */
    private boolean selected = false;

    public String getAvatar_small() {
        return avatar_small;
    }

    public int getFriend_id() {
        return friend_id;
    }

    public String getGender() {
        return gender;
    }

    public String getIs_add() {
        return is_add;
    }

    public int getLevel() {
        return level;
    }

    public String getNick() {
        return nick;
    }

    public String getNote_nick() {
        return note_nick;
    }

    public int getRelation() {
        return relation;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getVip() {
        return vip;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    public void setFriend_id(int friend_id) {
        this.friend_id = friend_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNote_nick(String note_nick) {
        this.note_nick = note_nick;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
