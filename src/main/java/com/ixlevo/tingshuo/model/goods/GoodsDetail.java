/*
 * Holds the full record for one item: text fields, three single picture links, a picture gallery
 * list, the paid count and a creation time. All scalar values are strings. GoodsDetails wraps one
 * of these, and the class is Serializable so whole instances can be written out.
 */
package com.ixlevo.tingshuo.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing any field alters the computed id and breaks reading
 * of older serialized data.
 */
public class GoodsDetail implements Serializable {
    private String goods_id; //商品 ID
    private String title; //标题
    private String price;//商品人民币价格
    private String content; //文描
    /**
     * A String here, unlike Gift's int stock; test it with equals or after parsing, e.g.
     * Integer.parseInt("-1") gives -1 for the plenty case, while "0" means none left.
     */
    private String stock;//(-1 为很多，0 为没库存，大于 0 为有库存)
    private String small_pic; //商品小图
    private String middle_pic;//商品中图
    private String large_pic;//商品大图
    /**
     * Serialization writes this list along with the object, so the list passed in must itself be
     * serializable, as ArrayList is, or writing throws NotSerializableException.
     */
    private List<String> goods_pics;//图集
    private String total_paid; //累计已支付人数
    /**
     * Stored as raw text with no date parsing or format check.
     */
    private String created_at;  //上架时间

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public List<String> getGoods_pics() {
        return goods_pics;
    }

    public String getLarge_pic() {
        return large_pic;
    }

    public String getMiddle_pic() {
        return middle_pic;
    }

    public String getPrice() {
        return price;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public String getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_paid() {
        return total_paid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_pics(List<String> goods_pics) {
        this.goods_pics = goods_pics;
    }

    public void setLarge_pic(String large_pic) {
        this.large_pic = large_pic;
    }

    public void setMiddle_pic(String middle_pic) {
        this.middle_pic = middle_pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_paid(String total_paid) {
        this.total_paid = total_paid;
    }
}
