/*
 * Builds one pipe-delimited text frame from a sender id and a content string, and also holds a
 * separate nested set of String room settings. Only toString produces the frame, so it reflects
 * the field values at the moment it is called. The nested AudioRoom class is static, shares no
 * state with the outer object and takes no part in the frame.
 */
package com.elderix.tutuyue.bean;

public class CreatRoomSendData {

    private String content;
    private String sendUserId;

    /**
     * Yields α|<sendUserId>-0|S0|<content>|γ, so id "42" with content "hi" gives α|42-0|S0|hi|γ.
     * Fields that were never set print as null, and content is joined without escaping, so any |
     * inside it appears as an extra delimiter.
     */
    @Override
    public String toString() {
        return ("α"
                + "|" + sendUserId + "-0"
                + "|" + "S0" + "|"
                + content
                + "|" + "γ");

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    /**
     * Nine String room fields with plain accessors and no checks; room_passwrod keeps that
     * spelling in its accessor names too.
     */
    public static class AudioRoom {

        private String room_name;
        private String room_passwrod;
        private String room_notice;
        private String room_type;
        private String room_compere;
        private String room_number_pop;
        private String room_state;
        private String service_number;
        private String room_pic;


        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRoom_state() {
            return room_state;
        }

        public void setRoom_state(String room_state) {
            this.room_state = room_state;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getRoom_number_pop() {
            return room_number_pop;
        }

        public void setRoom_number_pop(String room_number_pop) {
            this.room_number_pop = room_number_pop;
        }

        public String getRoom_notice() {
            return room_notice;
        }

        public void setRoom_notice(String room_notice) {
            this.room_notice = room_notice;
        }

        public String getService_number() {
            return service_number;
        }

        public void setService_number(String service_number) {
            this.service_number = service_number;
        }

        public String getRoom_compere() {
            return room_compere;
        }

        public void setRoom_compere(String room_compere) {
            this.room_compere = room_compere;
        }

        public String getRoom_pic() {
            return room_pic;
        }

        public void setRoom_pic(String room_pic) {
            this.room_pic = room_pic;
        }

        public String getRoom_passwrod() {
            return room_passwrod;
        }

        public void setRoom_passwrod(String room_passwrod) {
            this.room_passwrod = room_passwrod;
        }
    }
}
