package com.elderix.tutuyue.mvpactivity.live.adapter;

public class TaskScAdapter {
}
