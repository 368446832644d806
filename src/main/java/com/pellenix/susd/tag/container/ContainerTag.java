/*
 * Common base of the body-wrapping tags; adds nothing to SusdTag.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.tag.SusdTag;

/**
 * 容器性质标签
 * 
 * 
 */
public abstract class ContainerTag extends SusdTag {

	private static final long serialVersionUID = -1797607168437431798L;

}
