package com.pellenix.susd.message;

import com.pellenix.susd.message.mail.MailToSend;

/**
 * 消息服务接口（远程服务通过PHPRPC调用）
 */
public interface IMessageService {

	public Result SendMail(MailToSend mail);
}
