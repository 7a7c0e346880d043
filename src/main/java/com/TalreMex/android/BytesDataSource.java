/*
 * Wraps a byte array as a read-only activation DataSource so MailSender can hand text to a
 * DataHandler. Each getInputStream call opens a fresh stream over the same stored array, and
 * getOutputStream always refuses with an IOException.
 */
package com.TalreMex.android;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

public final class BytesDataSource implements DataSource {

	/* Fields */
	final MailSender owner;
    private byte[] data;
    private String contentType;

    public BytesDataSource(final MailSender mailSender, final byte[] data, final String type) {
    
    	this.owner = mailSender;
    	this.data = data;
    	this.contentType = type;
    }

    public final String getContentType() {
    	
        // A null type falls back to the generic binary MIME type.
        return (this.contentType == null) ? "application/octet-stream":this.contentType;
    }

    public final InputStream getInputStream() {
    
    	return new ByteArrayInputStream(this.data);
    }

    public final String getName() {
        
    	return "ByteArrayDataSource";
    }

    public final OutputStream getOutputStream() throws IOException {
    
    	throw new IOException("Not Supported");
    }
}
