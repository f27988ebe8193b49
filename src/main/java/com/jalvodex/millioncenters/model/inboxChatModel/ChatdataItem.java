/*
 * Carries one chat message as Gson decodes it: sender and receiver details, subject, body, a
 * message type and ids. All of these stay strings, with no parsing or checks. Instances are
 * grouped by date in AllchatlistItem, and every method apart from toString is a plain getter or
 * setter.
 */
package com.jalvodex.millioncenters.model.inboxChatModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatdataItem implements Serializable {

	/**
	 * Comparing msgtype against these needs equals rather than ==, since == on String compares
	 * references and a decoded value is a separate object.
	 */
	public static final String MSG_TYPE_SENT = "sent";
	public static final String MSG_TYPE_RECEIVED = "received";

	@SerializedName("date")
	private String date;

	@SerializedName("sendername")
	private String sendername;

	/**
	 * The JSON key is receiver_email while the field is receiverEmail. Renaming the field is
	 * harmless, but changing the annotation's text stops Gson from filling it.
	 */
	@SerializedName("receiver_email")
	private String receiverEmail;

	@SerializedName("subject")
	private String subject;

	@SerializedName("id")
	private String id;

	@SerializedName("message")
	private String message;

	/**
	 * Holds whatever text the server sent, which may match neither constant, or null when the key
	 * is absent.
	 */
	@SerializedName("msgtype")
	private String msgtype;

	@SerializedName("senderpic")
	private String senderpic;

	@SerializedName("token")
	private String token;

	@SerializedName("sender_email")
	private String senderEmail;

	@SerializedName("status")
	private String status;

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setSendername(String sendername){
		this.sendername = sendername;
	}

	public String getSendername(){
		return sendername;
	}

	public void setReceiverEmail(String receiverEmail){
		this.receiverEmail = receiverEmail;
	}

	public String getReceiverEmail(){
		return receiverEmail;
	}

	public void setSubject(String subject){
		this.subject = subject;
	}

	public String getSubject(){
		return subject;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setMsgtype(String msgtype){
		this.msgtype = msgtype;
	}

	public String getMsgtype(){
		return msgtype;
	}

	public void setSenderpic(String senderpic){
		this.senderpic = senderpic;
	}

	public String getSenderpic(){
		return senderpic;
	}

	public void setToken(String token){
		this.token = token;
	}

	public String getToken(){
		return token;
	}

	public void setSenderEmail(String senderEmail){
		this.senderEmail = senderEmail;
	}

	public String getSenderEmail(){
		return senderEmail;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Labels use the JSON key names, so receiverEmail prints as receiver_email.
	 */
	@Override
 	public String toString(){
		return 
			"ChatdataItem{" + 
			"date = '" + date + '\'' + 
			",sendername = '" + sendername + '\'' + 
			",receiver_email = '" + receiverEmail + '\'' + 
			",subject = '" + subject + '\'' + 
			",id = '" + id + '\'' + 
			",message = '" + message + '\'' + 
			",msgtype = '" + msgtype + '\'' + 
			",senderpic = '" + senderpic + '\'' + 
			",token = '" + token + '\'' + 
			",sender_email = '" + senderEmail + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
