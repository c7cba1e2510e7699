/*
 * Describes one item in a listing: category, id, picture, title, a price and a min/max range in a
 * second currency, a payout amount, paid count, stock, sale options and a nested Seller. Every
 * value except quantity and seller_data is a String, stored and returned without checks. GoodsList
 * carries a list of these.
 */
package com.ixlevo.tingshuo.model.goods;

import com.ixlevo.tingshuo.model.user.Seller;

public class Goods {
    private String cat_id;//商品分类ID
    private String cat_name;//商品分类
    /**
     * Ids are strings, so match them against GoodsDetail.getGoods_id() with equals; == compares
     * references and can fail for equal text.
     */
    private String goods_id; //商品 ID
    private String pic;//商品小图
    /**
     * Text, not a number; totals or comparisons need parsing, e.g. new BigDecimal(price) keeps
     * decimal amounts exact where double would round.
     */
    private String price;//人民币标价
    private String title;//商品标题
    /**
     * min_price and max_price form a range, but nothing here checks that min is not above max;
     * parse both before comparing, since "100" is less than "20" as text.
     */
    private String min_price;//提现币 最低价（区间值一）
    private String max_price; //提现币 最高价（区间值二）
    private String money;//提现金额
    private String total_paid;//累计已支付人数(起送人数)
    /**
     * An int starting at 0, so an item whose quantity was never set looks out of stock.
     */
    private int quantity; //商品当前库存
    /**
     * Kept as a raw string; its values are not decoded here.
     */
    private String sell_type;//是否支持货到付款
    private String sell_note; //商家备注内容
    private String body;//本商品自定义字段
    /**
     * Null until setSeller_data runs, so calling a method on getSeller_data() for an unset item
     * throws NullPointerException.
     */
    private Seller seller_data;//商家信息

    public String getBody() {
        return body;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMoney() {
        return money;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSell_note() {
        return sell_note;
    }

    public String getSell_type() {
        return sell_type;
    }

    public Seller getSeller_data() {
        return seller_data;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_paid() {
        return total_paid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSell_note(String sell_note) {
        this.sell_note = sell_note;
    }

    public void setSell_type(String sell_type) {
        this.sell_type = sell_type;
    }

    public void setSeller_data(Seller seller_data) {
        this.seller_data = seller_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_paid(String total_paid) {
        this.total_paid = total_paid;
    }
}
