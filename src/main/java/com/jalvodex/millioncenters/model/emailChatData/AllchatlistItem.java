/*
 * Carries one chat or mail entry as Gson reads it: each field takes the JSON value under its
 * @SerializedName key, all as strings, and a key absent from the JSON leaves its field null.
 * AllChatDataResponse holds a list of these, and the setters only assign without checking
 * anything.
 */
package com.jalvodex.millioncenters.model.emailChatData;

import com.google.gson.annotations.SerializedName;

public class AllchatlistItem{

	@SerializedName("date")
	private String date;

	@SerializedName("sendername")
	private String sendername;

	@SerializedName("receiver_email")
	private String receiverEmail;

	@SerializedName("subject")
	private String subject;

	@SerializedName("id")
	private String id;

	@SerializedName("message")
	private String message;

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

	/**
	 * Candidate msgtype values; being static, Gson neither reads nor writes them. Compare with
	 * MSG_TYPE_SENT.equals(item.getMsgtype()) so a null msgtype yields false rather than a
	 * NullPointerException, since the setter and Gson accept any string.
	 */
	public static final String MSG_TYPE_SENT = "sent";
	public static final String MSG_TYPE_RECEIVED = "received";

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

	@Override
 	public String toString(){
		// Labels the two email fields by their JSON key names rather than their Java names.
		return 
			"AllchatlistItem{" + 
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
