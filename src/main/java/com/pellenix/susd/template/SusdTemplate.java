package com.pellenix.susd.template;

import java.util.Map;

public interface SusdTemplate {

	/**
	 * Returns the rendered text. The Velocity implementation treats templateName as a key in its
	 * template map.
	 */
	public StringBuffer merge(String templateName,Map context)throws Exception;
	
}
