/*
 * Holds one coin entry as three strings: an id, a coin amount and a price. They are stored as
 * given, with no parsing or checks, and Coins carries a list of them.
 */
package com.ixlevo.tingshuo.model.gift;

public class Coin {

    private String map_id;
    private String coin;
    private String price;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public Coin(){}

    /**
     * Stores the arguments unchanged, so null or non-numeric text passes straight through.
     */
    public Coin(String map_id, String coin, String price) {
        this.map_id = map_id;
        this.coin = coin;
        this.price = price;
    }

    public String getCoin() {
        return coin;
    }

    public String getMap_id() {
        return map_id;
    }

    public String getPrice() {
        return price;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setMap_id(String map_id) {
        this.map_id = map_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
