/*
 * Loads whitespace-separated properties bundles from the classpath into one static map, follows
 * import keys and re-decodes values with a given charset. It then passes the map to BeanFactory,
 * and getParam and the helpers read that same map.
 */
package com.pellenix.susd.core;

import com.pellenix.susd.common.StringHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * 配置文件管理器（默认使用Java Properties文件）
 */
public class ParamManager {
	/**
	 * Names further bundles to load; the key itself is not stored.
	 */
	private static final String KEY_IMPORT = "import";
	private static Map<String,String> param = new HashMap<String,String>();
	/**
	 * Reads .properties bundles as ISO-8859-1 on every runtime (Java 9+ would read them as UTF-8),
	 * which the round trip in loadOneFile expects.
	 */
	private static final ResourceBundle.Control LATIN1 = new ResourceBundle.Control() {
		public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload)
				throws IllegalAccessException, InstantiationException, IOException {
			if (!"java.properties".equals(format)) {
				return super.newBundle(baseName, locale, format, loader, reload);
			}
			InputStream in = loader.getResourceAsStream(toResourceName(toBundleName(baseName, locale), "properties"));
			if (in == null) {
				return null;
			}
			try {
				return new PropertyResourceBundle(new InputStreamReader(in, "ISO-8859-1"));
			} finally {
				in.close();
			}
		}
	};
	public static void initialize(String config,String charsetName){

		// Defaults are the bundle susd and the charset UTF-8.
		if(StringHelper.isEmpty(config)) config = "susd";
		if(StringHelper.isEmpty(charsetName)) charsetName = "UTF-8";
		// For example, "susd mail" loads two bundles in order, and later keys override earlier
		// ones.
		String[] configs = config.split("\\s+");
		for(String cfg : configs){
			loadOneFile(cfg,charsetName);
		}

		// Runs after all bundles are loaded, so bean keys may come from imported files.
		BeanFactory.initialize(param);
		
	}
	
	private static void loadOneFile(String fileName,String charsetName){
		ResourceBundle rb = null;
		try {
			rb = ResourceBundle.getBundle(fileName, LATIN1);
			Enumeration<String> keys = rb.getKeys();
			while(keys.hasMoreElements()){
				String key = keys.nextElement();
				String value = rb.getString(key);
				if(KEY_IMPORT.equals(key)){
				   String[] fns = value.split("\\s+");
				   for(String fn : fns){
					    loadOneFile(fn,charsetName);
				   }
				   continue;
				}
				
				// Latin-1 gives back the file's raw bytes, one per char; for example, the three
				// chars read from a three-byte UTF-8 character decode here to one.
				value = new String(value.getBytes("ISO8859-1"),charsetName);
				param.put(key,value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * 清除配置
	 */
	public static void destroy(){
		
		// BeanFactory definitions and cached singletons are kept.
		param.clear();
	}
	
	public static String getParam(String key){
		return param.get(key);
	}
	
	/**
	 * 获取memcached地址
	 * @return
	 */
	public static String getMemcachedClient(){
		return getParam("memcachedClient");
	}

	/**
	 * 获取htmlSystemRightMenu
	 */
    public static boolean isHtmlSystemRightMenu()
    {
        return "true".equals(getParam("htmlSystemRightMenu"));
    }
}
