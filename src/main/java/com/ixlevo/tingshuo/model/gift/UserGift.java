/*
 * Holds one entry of the list in UserGifts. Every field is a String, including the id and the
 * count, unlike Gift, which stores gift_id and total_num as ints. It only stores and returns
 * values.
 */
package com.ixlevo.tingshuo.model.gift;

public class UserGift {
    //用户背包
    private String title;	//礼物名称
    private String content;//礼物简述
    private String price;	//礼物的价格
    /**
     * A String, so comparing it with Gift.getGift_id() needs conversion; Integer.parseInt throws
     * NumberFormatException on non-numeric or null text.
     */
    private String gift_id;	//礼物 ID
    private String pic_middle;	//礼物图标
    /**
     * Kept as text; adding or comparing counts needs parsing, and null is returned when it is
     * unset.
     */
    private String total_num;	//总数量

    public String getContent() {
        return content;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getPic_middle() {
        return pic_middle;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setPic_middle(String pic_middle) {
        this.pic_middle = pic_middle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }
}
