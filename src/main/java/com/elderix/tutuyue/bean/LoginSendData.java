/*
 * Packs a user id, password, uuid and code into one delimited line via toString; for example u1,
 * p, uuid a-b and code 9 give α|u1-p|L1|a/b-9|γ.
 */
package com.elderix.tutuyue.bean;

public class LoginSendData {

    // userid Password
    private String userid="";
    private String passWord="";
    // uuid
    private String uuid="";
    private String verCode="";

    public LoginSendData(String userid,String passWord,String uuid,String verCode){
        super();
        this.userid = userid;
        this.passWord = passWord;
        this.uuid = uuid;
        this.verCode = verCode;
    }

    @Override
    public String toString() {

        // The constructor overwrites the empty defaults, so a null uuid makes this throw
        // NullPointerException, while other null fields print as null.
        String uuidReplace = uuid.replaceAll("-","/");

        String sBuilder = "α|"+userid+"-"+passWord+"|L1|"+uuidReplace+"-"+verCode+"|γ";
        return sBuilder;
    }
}
