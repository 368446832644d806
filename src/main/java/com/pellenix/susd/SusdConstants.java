/*
 * Global static settings: a web-root path, null until assigned, and the UTF-8 charset name.
 */
package com.pellenix.susd;

public class SusdConstants {
    /*
    * 存储WebRoot目录在服务器文件系统中的绝对路径
    */
    public static String WEB_ROOT_REALPATH = null;
    public static String CHARSET_NAME = "UTF-8";
}
