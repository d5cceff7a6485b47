/*
 * Holds one record with call_one_id, userid, grade_user, create_time and lable_id as Strings and
 * user_grade and user_grade_lable_id as ints, each behind an unchecked getter and setter. No
 * constructor is declared, so Strings start null and ints start at 0.
 */
package com.elderix.tutuyue.bean;

public class CallComentResponce {
    private String call_one_id;
    private String userid;
    private String grade_user;
    /**
     * user_grade and user_grade_lable_id are ints here but Strings in CallCommentBean, so copying
     * between the two classes requires converting them.
     */
    private int user_grade;
    private int user_grade_lable_id;
    private String create_time;
    private String lable_id;

    public String getLable_id() {
        return lable_id;
    }

    public void setLable_id(String lable_id) {
        this.lable_id = lable_id;
    }

    public String getCall_one_id() {
        return call_one_id;
    }

    public void setCall_one_id(String call_one_id) {
        this.call_one_id = call_one_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getGrade_user() {
        return grade_user;
    }

    public void setGrade_user(String grade_user) {
        this.grade_user = grade_user;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public void setUser_grade(int user_grade) {
        this.user_grade = user_grade;
    }

    public int getUser_grade_lable_id() {
        return user_grade_lable_id;
    }

    public void setUser_grade_lable_id(int user_grade_lable_id) {
        this.user_grade_lable_id = user_grade_lable_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
