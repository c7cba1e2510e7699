/*
 * Describes one singer: id, two name forms, nick, picture, type, brief, and birth and start
 * places, each with a plain getter and setter. Only singer_id is numeric, so a caller parses
 * height and the other values itself. Every field is a String or an int, so Java serialization
 * writes all of them.
 */
package com.ixlevo.tingshuo.model.user;

import java.io.Serializable;

public class Singer implements Serializable {

    private String birth_city;
    /**
     * brief is stored as given, with no length limit here.
     */
    private String brief;
    private String country;
    private String gender;
    /**
     * height is text, so "175" must be parsed before it can be compared with another height, since
     * as text "99" sorts after "175".
     */
    private String height;
    private String nick;
    private String singer_en_name;
    /**
     * singer_id reads 0 when unset, so 0 and a missing id look the same.
     */
    private int singer_id;
    private String singer_name;
    private String singer_pic;
    private String singer_type;
    private String start_place;

    public String getBirth_city() {
        return birth_city;
    }

    public String getBrief() {
        return brief;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getNick() {
        return nick;
    }

    public String getSinger_en_name() {
        return singer_en_name;
    }

    public int getSinger_id() {
        return singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public String getSinger_pic() {
        return singer_pic;
    }

    public String getSinger_type() {
        return singer_type;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setBirth_city(String birth_city) {
        this.birth_city = birth_city;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSinger_en_name(String singer_en_name) {
        this.singer_en_name = singer_en_name;
    }

    public void setSinger_id(int singer_id) {
        this.singer_id = singer_id;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setSinger_pic(String singer_pic) {
        this.singer_pic = singer_pic;
    }

    public void setSinger_type(String singer_type) {
        this.singer_type = singer_type;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }
}
