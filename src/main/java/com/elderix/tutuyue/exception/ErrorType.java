/*
 * Error category codes: SUCCESS is 4, and the failures run from 1000 to 1004.
 */
package com.elderix.tutuyue.exception;

public interface ErrorType {
    //自定义错误类型
    int SUCCESS = 4; //成功
    int UNKONW = 1000;
    int PARSE_ERROR = 1001;
    int NETWORK_ERROR = 1002;
    int HTTP_ERROR = 1003;
    int EMPTY_BEAN = 1004;
}
