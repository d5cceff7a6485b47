package com.elderix.tutuyue.mvpactivity.adapter;

public class CommentdetailAdapter {
}
