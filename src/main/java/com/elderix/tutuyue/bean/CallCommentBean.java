/*
 * Holds five String fields with plain getters and setters and the default constructor, so every
 * field starts null. Its fields share names with the first five fields of CallComentResponce, but
 * it stores user_grade and user_grade_lable_id as Strings and lacks create_time and lable_id.
 */
package com.elderix.tutuyue.bean;

public class CallCommentBean {
    private String call_one_id;
    private String userid;
    private String grade_user;
    private String user_grade;
    private String user_grade_lable_id;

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

    public String getUser_grade() {
        return user_grade;
    }

    public void setUser_grade(String user_grade) {
        this.user_grade = user_grade;
    }

    public String getUser_grade_lable_id() {
        return user_grade_lable_id;
    }

    public void setUser_grade_lable_id(String user_grade_lable_id) {
        this.user_grade_lable_id = user_grade_lable_id;
    }

    public String getCall_one_id() {
        return call_one_id;
    }

    public void setCall_one_id(String call_one_id) {
        this.call_one_id = call_one_id;
    }
}
