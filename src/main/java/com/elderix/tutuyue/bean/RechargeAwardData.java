/*
 * Groups the parts of one recharge award. jb_money is text, gift_all lists gifts that each hold an
 * int id and count, and four lists hold goods, each entry with goods_id and goods_day as text. All
 * four goods lists use the same GoosBean type, so only the list an entry sits in tells the kinds
 * apart. Lists are stored and returned exactly as given, so a list that was never set stays null,
 * and callers must check before iterating.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class RechargeAwardData {
    private String jb_money;
    private List<GiftAllBean> gift_all;
    private List<GoosBean> goos_tx_room;
    private List<GoosBean> goos_pic_xg;
    private List<GoosBean> goos_vip_id;
    private List<GoosBean> goos_login_id;

    public String getJb_money() {
        return jb_money;
    }

    public void setJb_money(String jb_money) {
        this.jb_money = jb_money;
    }

    public List<GiftAllBean> getGift_all() {
        return gift_all;
    }

    public void setGift_all(List<GiftAllBean> gift_all) {
        this.gift_all = gift_all;
    }

    public List<GoosBean> getGoos_tx_room() {
        return goos_tx_room;
    }

    public void setGoos_tx_room(List<GoosBean> goos_tx_room) {
        this.goos_tx_room = goos_tx_room;
    }

    public List<GoosBean> getGoos_pic_xg() {
        return goos_pic_xg;
    }

    public void setGoos_pic_xg(List<GoosBean> goos_pic_xg) {
        this.goos_pic_xg = goos_pic_xg;
    }

    public List<GoosBean> getGoos_vip_id() {
        return goos_vip_id;
    }

    public void setGoos_vip_id(List<GoosBean> goos_vip_id) {
        this.goos_vip_id = goos_vip_id;
    }

    public List<GoosBean> getGoos_login_id() {
        return goos_login_id;
    }

    public void setGoos_login_id(List<GoosBean> goos_login_id) {
        this.goos_login_id = goos_login_id;
    }

    /**
     * This class is static, so it can be created without an enclosing RechargeAwardData. Both
     * fields are primitive ints and read 0 when unset.
     */
    public static class GiftAllBean {
        private int gift_id;
        private int gift_number;

        public int getGift_id() {
            return gift_id;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public int getGift_number() {
            return gift_number;
        }

        public void setGift_number(int gift_number) {
            this.gift_number = gift_number;
        }
    }

    /**
     * Both values are strings, so a caller that needs goods_day as a number must parse it and
     * handle a failure on null or non-numeric text.
     */
    public static class GoosBean {
        private String goods_id;
        private String goods_day;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_day() {
            return goods_day;
        }

        public void setGoods_day(String goods_day) {
            this.goods_day = goods_day;
        }
    }
}
