/*
 * Links a group_id and a user_id with the user's nick and three avatar sizes, each with a plain
 * accessor. created_at is an int, so it cannot hold values above 2147483647, and an unset value
 * reads as 0.
 */
package com.ixlevo.tingshuo.model.user;

import java.io.Serializable;

public class GroupUser implements Serializable {

    private String avatar_large;
    private String avatar_middle;
    private String avatar_small;
    private int created_at;
    /**
     * Both ids read 0 when unset, so a zero id and a missing one look the same.
     */
    private int group_id;
    private String nick;
    private int user_id;

    public String getAvatar_large() {
        return avatar_large;
    }

    public String getAvatar_middle() {
        return avatar_middle;
    }

    public String getAvatar_small() {
        return avatar_small;
    }

    public int getCreated_at() {
        return created_at;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getNick() {
        return nick;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAvatar_large(String avatar_large) {
        this.avatar_large = avatar_large;
    }

    public void setAvatar_middle(String avatar_middle) {
        this.avatar_middle = avatar_middle;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
