/*
 * Encodes one user's profile fields as an L2 frame.
 */
package com.elderix.tutuyue.bean.socket;

public class EditInfoCmd {
    private String userid;
    private int    sex;
    private String nick;
    private String birth;
    private String inviteCode;

    public EditInfoCmd(String userid, int sex, String nick, String birth, String inviteCode) {
        this.userid = userid;
        this.sex = sex;
        this.nick = nick;
        this.birth = birth;
        this.inviteCode = inviteCode;
    }

    @Override
    public String toString() {
        // Values are joined as-is in the order sex, nick, birth, inviteCode, so any hyphen or pipe
        // inside them becomes part of the frame text; sex prints as its integer.
        String jsonStr = "α|" + userid + "-0|L2|" + sex + "-" + nick + "-" + birth + "-" + inviteCode + "|γ";
        return jsonStr;
    }
}
