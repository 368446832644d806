/*
 * Formats text with String.format, taking the pattern by key from formatMap instead of as an
 * argument.
 */
package com.pellenix.susd.format;

import java.util.Locale;
import java.util.Map;

/**
 * 扩展的字符串格式化,使用String.format()
 *
 */
public class FormatStringformat implements SusdFormat {
    
    private Map<String,String> formatMap;

    @Override
    public String format(String formatKey, Object... args)
    {
        
        // An unknown key gives a null pattern, which String.format rejects with a
        // NullPointerException.
        return String.format(formatMap.get(formatKey), args);
    }

    @Override
    public String format(Locale l, String formatKey, Object... args)
    {
        return String.format(l,formatMap.get(formatKey), args);
    }

    public Map<String, String> getFormatMap()
    {
        return formatMap;
    }

    public void setFormatMap(Map<String, String> formatMap)
    {
        this.formatMap = formatMap;
    }

}
