/*
 * Holds the state of one game as a flat set of values, plus a list of per-participant entries of
 * the nested DaGameall type. Neither class has logic: each setter stores its argument as given and
 * each getter returns the stored field, with no parsing, defaults or validation. Most scalar
 * values are kept as String, including the number_ ones and create_time, so a caller has to parse
 * them and cope with null or non-numeric text. The list and its entries are shared by reference,
 * so the code that fills them and the code that reads them see the same objects.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class GameDetail {

    private String game_name;
    /**
     * number_sum, number_shu, number_all_exp, number_zhai and number_pi are stored as text, not
     * numbers, so any arithmetic on them needs a parse step where they are used, and a field that
     * was never set stays null.
     */
    private String number_sum;
    private String start_pop;
    private String game_runing;
    private String userid_jiaopai;
    private String number_shu;
    private String game_state_pi;
    private String game_state_zhai;
    private String game_state_zhangyou;
    private String username_zhangyou;
    private String number_all_exp;
    private String number_zhai;
    private String number_pi;
    private String chenng_beishu;
    /**
     * create_time and daojishi_time are Strings here, while IncomeRecordResponse and
     * IndexDataResponse keep their times as long, so time arithmetic on these two must parse them
     * first.
     */
    private String create_time;
    private String daojishi_time;
    private String kaipai_userid;
    /**
     * reward_type is the only int at this level, so it reads 0 when it was never set, while every
     * String field here reads null.
     */
    private int reward_type;
    /**
     * Stays null until setDa_game_all is called, so a reader should check for null before
     * iterating.
     */
    private List<DaGameall> da_game_all;

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getStart_pop() {
        return start_pop;
    }

    public void setStart_pop(String start_pop) {
        this.start_pop = start_pop;
    }

    public String getGame_runing() {
        return game_runing;
    }

    public void setGame_runing(String game_runing) {
        this.game_runing = game_runing;
    }

    public String getUserid_jiaopai() {
        return userid_jiaopai;
    }

    public void setUserid_jiaopai(String userid_jiaopai) {
        this.userid_jiaopai = userid_jiaopai;
    }

    public String getNumber_sum() {
        return number_sum;
    }

    public void setNumber_sum(String number_sum) {
        this.number_sum = number_sum;
    }

    public String getNumber_shu() {
        return number_shu;
    }

    public void setNumber_shu(String number_shu) {
        this.number_shu = number_shu;
    }

    public String getGame_state_pi() {
        return game_state_pi;
    }

    public void setGame_state_pi(String game_state_pi) {
        this.game_state_pi = game_state_pi;
    }

    public String getGame_state_zhai() {
        return game_state_zhai;
    }

    public void setGame_state_zhai(String game_state_zhai) {
        this.game_state_zhai = game_state_zhai;
    }

    public String getGame_state_zhangyou() {
        return game_state_zhangyou;
    }

    public void setGame_state_zhangyou(String game_state_zhangyou) {
        this.game_state_zhangyou = game_state_zhangyou;
    }

    public String getUsername_zhangyou() {
        return username_zhangyou;
    }

    public void setUsername_zhangyou(String username_zhangyou) {
        this.username_zhangyou = username_zhangyou;
    }

    public String getNumber_all_exp() {
        return number_all_exp;
    }

    public void setNumber_all_exp(String number_all_exp) {
        this.number_all_exp = number_all_exp;
    }

    public String getNumber_zhai() {
        return number_zhai;
    }

    public void setNumber_zhai(String number_zhai) {
        this.number_zhai = number_zhai;
    }

    public String getNumber_pi() {
        return number_pi;
    }

    public void setNumber_pi(String number_pi) {
        this.number_pi = number_pi;
    }

    public String getChenng_beishu() {
        return chenng_beishu;
    }

    public void setChenng_beishu(String chenng_beishu) {
        this.chenng_beishu = chenng_beishu;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object's state.
     */
    public List<DaGameall> getDa_game_all() {
        return da_game_all;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getDa_game_all.
     */
    public void setDa_game_all(List<DaGameall> da_game_all) {
        this.da_game_all = da_game_all;
    }

    public String getDaojishi_time() {
        return daojishi_time;
    }

    public void setDaojishi_time(String daojishi_time) {
        this.daojishi_time = daojishi_time;
    }

    public String getKaipai_userid() {
        return kaipai_userid;
    }

    public void setKaipai_userid(String kaipai_userid) {
        this.kaipai_userid = kaipai_userid;
    }

    public int getReward_type() {
        return reward_type;
    }

    public void setReward_type(int reward_type) {
        this.reward_type = reward_type;
    }

    /**
     * One participant entry inside da_game_all. It is a static nested class, so it can be created
     * without a GameDetail instance and holds no link back to one.
     */
    public static class DaGameall {

        private String userid;
        private String username;
        private String user_pic;
        /**
         * jieguo is free text, and no format is enforced on it here.
         */
        private String jieguo;
        /**
         * one through five are plain ints with no range check, and each reads 0 until set.
         */
        private int one;
        private int two;
        private int three;
        private int four;
        private int five;
        /**
         * The state_ fields, jiaopai_state, number_yao, user_sencond, kai_pai_state and weizi are
         * ints as well, so a stored 0 cannot be told apart from a value that was never set.
         */
        private int state_pi;
        private int state_ok;
        private int state_kai;
        /**
         * userloginid is kept separately from userid, both as Strings, and nothing here ties one
         * to the other.
         */
        private String userloginid;
        private int jiaopai_state;
        private int number_yao;
        private int user_sencond;
        private int kai_pai_state;
        private int state_se;
        private int weizi;

        public int getWeizi() {
            return weizi;
        }

        public void setWeizi(int weizi) {
            this.weizi = weizi;
        }

        public int getState_se() {
            return state_se;
        }

        public void setState_se(int state_se) {
            this.state_se = state_se;
        }

        public int getKai_pai_state() {
            return kai_pai_state;
        }

        public void setKai_pai_state(int kai_pai_state) {
            this.kai_pai_state = kai_pai_state;
        }

        public int getNumber_yao() {
            return number_yao;
        }

        public void setNumber_yao(int number_yao) {
            this.number_yao = number_yao;
        }

        public int getUser_sencond() {
            return user_sencond;
        }

        public void setUser_sencond(int user_sencond) {
            this.user_sencond = user_sencond;
        }

        public int getJiaopai_state() {
            return jiaopai_state;
        }

        public void setJiaopai_state(int jiaopai_state) {
            this.jiaopai_state = jiaopai_state;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getJieguo() {
            return jieguo;
        }

        public void setJieguo(String jieguo) {
            this.jieguo = jieguo;
        }

        public int getOne() {
            return one;
        }

        public void setOne(int one) {
            this.one = one;
        }

        public int getTwo() {
            return two;
        }

        public void setTwo(int two) {
            this.two = two;
        }

        public int getThree() {
            return three;
        }

        public void setThree(int three) {
            this.three = three;
        }

        public int getFour() {
            return four;
        }

        public void setFour(int four) {
            this.four = four;
        }

        public int getFive() {
            return five;
        }

        public void setFive(int five) {
            this.five = five;
        }

        public int getState_pi() {
            return state_pi;
        }

        public void setState_pi(int state_pi) {
            this.state_pi = state_pi;
        }

        public int getState_ok() {
            return state_ok;
        }

        public void setState_ok(int state_ok) {
            this.state_ok = state_ok;
        }

        public int getState_kai() {
            return state_kai;
        }

        public void setState_kai(int state_kai) {
            this.state_kai = state_kai;
        }

        public String getUserloginid() {
            return userloginid;
        }

        public void setUserloginid(String userloginid) {
            this.userloginid = userloginid;
        }
    }
}
