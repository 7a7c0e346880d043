/*
 * Sends mail over SMTPS to a fixed host on port 465, using the user and password given at
 * construction. The class is its own Authenticator, so the session it registers answers credential
 * requests from those same fields. sendMail builds a MimeMessage, connects, sends to one or more
 * comma-separated recipients and closes the transport. After a successful send, it deletes every
 * file path listed in attachmentPaths.
 */
package com.TalreMex.android;

import android.util.Log;

import java.io.File;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public final class MailSender extends Authenticator {
	
	private final String mailhost = "smtpout.secureserver.net";
	private String user;
	private String password;
	private Session session;
	Multipart multipart;
	List<String> attachmentPaths;
	
    static {
        // Runs once when the class is loaded, before any session is created.
        Security.addProvider(new JSSEProvider());
    }
    
    public MailSender(final String user, final String password) {
        this.user = user;
        this.password = password;
        this.attachmentPaths = new ArrayList<String>();

        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtps");
        props.put("mail.smtps.host", mailhost);
        props.put("mail.smtps.port", "465");
        props.put("mail.smtps.auth", "true");

        session = Session.getDefaultInstance(props, this);
        multipart = new MimeMultipart();
    }
    
    public final synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        
    	try{
    	
	        MimeMessage message = new MimeMessage(session);
	        DataHandler handler = new DataHandler(new BytesDataSource(this, body.getBytes(), "text/plain"));

	        message.addFrom(InternetAddress.parse(sender));
	        message.setSubject(subject);
	        message.setDataHandler(handler);
	        
	        message.setContent( multipart );
	       
	        if (recipients.indexOf(',') > 0)
	            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
	        else
	            message.setRecipient(Message.RecipientType.TO, new InternetAddress(recipients));
	        Transport transport = session.getTransport();
	        transport.connect(mailhost, 465, this.user, this.password);
	        // The finally block closes the connection even when sending throws.
	        try {
	        	transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));
	        } finally {
	        	transport.close();
	        }
	        
	        // Files are deleted only after a successful send; if sending throws, control jumps to
	        // the catch and the files stay on disk.
	        for(String pathAttachment : this.attachmentPaths){
	        	
	        	File attachment = new File(pathAttachment);
	        	attachment.delete();
	        }

        
        } catch (Exception e) {
        	 
        	// Failures are logged and passed on to the caller.
        	Log.e("SendMail", e.getMessage(), e);
        	throw e;
        }
    }
    
    /**
     * JavaMail calls this through the session's authenticator; it returns the constructor
     * credentials.
     */
    protected final PasswordAuthentication getPasswordAuthentication() {
    	
    	return new PasswordAuthentication(this.user, this.password);
    }

}
