/*
 * Checked exception that BeanFactory raises when a bean name has no definition or when creating or
 * wiring a bean fails.
 */
package com.pellenix.susd.core;

/**
 * bean 注入异常类
 */
public class BeanDefinedException extends Exception
{
	private static final long serialVersionUID = 5235278598274896154L;

	public BeanDefinedException() {
		super();
	}

	public BeanDefinedException(String message) {
		super(message);
	}

	public BeanDefinedException(String message, Throwable cause) {
		super(message, cause);
	}

	public BeanDefinedException(Throwable cause) {
		super(cause);
	}
}
