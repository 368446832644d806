package com.pellenix.susd.mail;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

import javax.mail.MessagingException;

/**
 * 收邮件接口
 * 
 */
public interface ISusdReciveMail {

    /**
     * 指向下一条邮件
     * 
     * @return
     * @throws MessagingException
     */
    public abstract boolean next() throws MessagingException, IOException;

    /**
     * 连接Mail Server.
     */
    public abstract void connect() throws MessagingException;

    /**
     * 连接Mail Server.
     * 
     * @param server
     * @param port
     * @param userMail
     * @param password
     */
    public abstract void connect(String server, int port, String userMail,
            String password)throws MessagingException;

    /**
     * 关闭当前Stream和Message
     * 
     * @throws IOException
     */
    public abstract void close() throws MessagingException, IOException;

    /**
     * 发送时间
     * 
     * @return
     * @throws MessagingException
     */
    public abstract Date getSentDate() throws MessagingException;

    /**
     * 取得标题
     * 
     * @return
     * @throws MessagingException
     */
    public abstract String getSubject() throws MessagingException,
            UnsupportedEncodingException;

    /**
     * 发信人
     * 
     * @return
     * @throws MessagingException
     */
    public abstract String[] getFrom() throws MessagingException;

    /**
     * 收信人.
     * 
     * @return
     * @throws MessagingException
     */
    public abstract String[] getTo() throws MessagingException;

    /**
     * 取得抄送人
     * 
     * @return
     * @throws MessagingException
     */
    public abstract String[] getCc() throws MessagingException;

    /**
     * 取得邮件正文
     * 
     * @return
     * @throws MessagingException
     */
    public abstract String getContent() throws MessagingException, IOException;

    /**
     * 是否包含附件
     * 
     * @throws IOException
     * @throws MessagingException
     */
    public abstract boolean isContainAttach() throws MessagingException, IOException;

    /**
     * 取得附件
     * 
     * @return
     * @throws MessagingException
     * @throws IOException
     */
    public abstract List<ReciveAttachment> getAttachMent() throws MessagingException, IOException;
}
