/*
 * Holds one result record as plain mutable fields with JavaBean-style accessors, plus a list of
 * nested per-entry records of type DaGameAllBean. Nothing is computed here: every getter returns
 * the stored value and every setter overwrites it, so the object reflects only what its caller has
 * set. Unset String and List fields stay null and unset int fields stay 0.
 */
package com.elderix.tutuyue.bean.socket;

import java.util.List;

public class GameResult {

    /**
     * String fields such as this one stay null until set, so callers reading them must allow for
     * null.
     */
    private String                 game_name;
    private String                 start_pop;
    /**
     * Int fields such as this one default to 0, so a stored 0 and a never-set value look the same
     * to readers.
     */
    private int                    game_runing;
    private String                 userid_jiaopai;
    private int                    number_sum;
    private int                    number_shu;
    /**
     * These int fields are plain storage; no method here checks, combines or limits them.
     */
    private int                    game_state_pi;
    private int                    game_state_zhai;
    private int                    game_state_zhangyou;
    private String                 username_zhangyou;
    /**
     * Kept as a String even though the neighbouring number_ fields are ints, so it is read and
     * written as text.
     */
    private String                 number_all_exp;
    private int                    number_zhai;
    private int                    number_pi;
    private int                    chenng_beishu;
    /**
     * Stored as raw text; no parsing or format check happens in this class.
     */
    private String                 create_time;
    private int                    reward_type;
    /**
     * Null until setDa_game_all runs; there is no empty-list default.
     */
    private List<DaGameAllBean>    da_game_all;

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

    public int getGame_runing() {
        return game_runing;
    }

    public void setGame_runing(int game_runing) {
        this.game_runing = game_runing;
    }

    public String getUserid_jiaopai() {
        return userid_jiaopai;
    }

    public void setUserid_jiaopai(String userid_jiaopai) {
        this.userid_jiaopai = userid_jiaopai;
    }

    public int getNumber_sum() {
        return number_sum;
    }

    public void setNumber_sum(int number_sum) {
        this.number_sum = number_sum;
    }

    public int getNumber_shu() {
        return number_shu;
    }

    public void setNumber_shu(int number_shu) {
        this.number_shu = number_shu;
    }

    public int getGame_state_pi() {
        return game_state_pi;
    }

    public void setGame_state_pi(int game_state_pi) {
        this.game_state_pi = game_state_pi;
    }

    public int getGame_state_zhai() {
        return game_state_zhai;
    }

    public void setGame_state_zhai(int game_state_zhai) {
        this.game_state_zhai = game_state_zhai;
    }

    public int getGame_state_zhangyou() {
        return game_state_zhangyou;
    }

    public void setGame_state_zhangyou(int game_state_zhangyou) {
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

    public int getNumber_zhai() {
        return number_zhai;
    }

    public void setNumber_zhai(int number_zhai) {
        this.number_zhai = number_zhai;
    }

    public int getNumber_pi() {
        return number_pi;
    }

    public void setNumber_pi(int number_pi) {
        this.number_pi = number_pi;
    }

    public int getChenng_beishu() {
        return chenng_beishu;
    }

    public void setChenng_beishu(int chenng_beishu) {
        this.chenng_beishu = chenng_beishu;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object.
     */
    public List<DaGameAllBean> getDa_game_all() {
        return da_game_all;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up here; passing null clears it.
     */
    public void setDa_game_all(List<DaGameAllBean> da_game_all) {
        this.da_game_all = da_game_all;
    }

    public int getReward_type() {
        return reward_type;
    }

    public void setReward_type(int reward_type) {
        this.reward_type = reward_type;
    }

    /**
     * Static nested, so instances can be created without an enclosing GameResult; each one is a
     * separate entry in da_game_all.
     */
    public static class DaGameAllBean {

        /**
         * Identity strings for the entry; userloginid is a separate field from userid, and both
         * stay null until set.
         */
        private String userid;
        private String username;
        private String user_pic;
        /**
         * Held as text rather than a number, so whatever value is supplied is kept verbatim.
         */
        private String jieguo;
        /**
         * Five independent int slots named one through five, not an array; each has its own getter
         * and setter and defaults to 0.
         */
        private int    one;
        private int    two;
        private int    three;
        private int    four;
        private int    five;
        /**
         * State-style int fields; the class assigns no meaning or range to their values and stores
         * whatever is set.
         */
        private int    state_pi;
        private int    state_ok;
        private int    state_kai;
        private String userloginid;
        private int    weizi;
        private int    state_se;
        private int    kai_pai_state;
        private int    number_yao;
        private int    user_sencond;
        private int    jiaopai_state;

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
