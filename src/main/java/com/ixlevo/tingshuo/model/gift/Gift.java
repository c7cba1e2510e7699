/*
 * Describes one gift: its title, description, picture, price and charm value as strings, plus id,
 * stock and total count as ints. The int fields start at 0, while the string fields start at null,
 * until their setters run.
 */
package com.ixlevo.tingshuo.model.gift;

public class Gift {

    private String charm_num;//魅力值
    private String content;//礼物简述
    /**
     * An int here, while UserGift keeps gift_id as a String, so matching the two needs
     * Integer.parseInt or String.valueOf.
     */
    private int gift_id;	//礼物 ID
    private String pic_middle;	//礼物中图
    private String price;	//礼物的价格
    /**
     * An unset Gift has stock 0, which by the note above reads as out of stock; a stock of -1 must
     * not be treated as a count, e.g. in a stock > 0 check it would fail although the note calls
     * it plenty.
     */
    private int stock;//(-1 为很多，0 为没库存，大于 0 为有库存)
    private String title;	//礼物名称
    /**
     * Defaults to 0 when never set, which looks the same as a real count of zero.
     */
    private int total_num;	//总数量

    public String getCharm_num() {
        return charm_num;
    }

    public String getContent() {
        return content;
    }

    public int getGift_id() {
        return gift_id;
    }

    public String getPic_middle() {
        return pic_middle;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setCharm_num(String charm_num) {
        this.charm_num = charm_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setPic_middle(String pic_middle) {
        this.pic_middle = pic_middle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
