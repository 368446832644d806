package com.pellenix.susd.format;

import java.util.Locale;

/**
 * 
 * 字符串格式化
 */
public interface SusdFormat {

    /**
     * 格式化一个字符串
     * 
     * @param formatKey
     *            需要格式化的字符串配置代码(key)
     * @param args
     *            格式化参数
     * @return
     */
    public String format(String formatKey, Object... args);

    /**
     * 格式化目标对象
     * 
     * @param l
     *            format参数locale,可以为null
     * @param formatKey
     *            需要格式化的字符串配置代码(key)
     * @param args
     *            格式化参数
     * @return
     */
    public String format(Locale l, String formatKey, Object... args);

}
