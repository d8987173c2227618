/*
 * Describes one payment as public fields that Gson fills by name, including nested ChatRoom and
 * PromoCode objects. The public fields can be read or written directly as well as through the
 * accessors. toList turns a JSON array into Payment objects through the shared Gson from
 * MiscUtils, and there is no toJson here.
 */
package com.garrenia.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Payment {
	public double Amount;
	public String BrainTreeTransactionId;
	public ChatRoom ChatRoom;
	/**
	 * ChatRoomId and the nested ChatRoom are separate keys, and nothing here keeps them in step.
	 */
	public long ChatRoomId;
	public DateTime CreateDate;
	public double HcpAmount;
	public long PaymentRequestId;
	public int PaymentStatus;
	public PromoCode PromoCode;
	public String PurchaseCode;

	/**
	 * The anonymous TypeToken subclass records ArrayList<Payment> despite erasure, so each array
	 * element becomes a Payment rather than a generic map. Gson's fromJson returns null for a null
	 * or empty string.
	 */
	public static List<Payment> toList(String json) {
		return app.util.MiscUtils.getGson().fromJson(json,
				new TypeToken<ArrayList<Payment>>() {
				}.getType());
	}

	public double getAmount() {
		return Amount;
	}

	public String getBrainTreeTransactionId() {
		return BrainTreeTransactionId;
	}

	public ChatRoom getChatRoom() {
		return ChatRoom;
	}

	public long getChatRoomId() {
		return ChatRoomId;
	}

	public DateTime getCreateDate() {
		return CreateDate;
	}

	public double getHcpAmount() {
		return HcpAmount;
	}

	public long getPaymentRequestId() {
		return PaymentRequestId;
	}

	public int getPaymentStatus() {
		return PaymentStatus;
	}

	public PromoCode getPromoCode() {
		return PromoCode;
	}

	public String getPurchaseCode() {
		return PurchaseCode;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setBrainTreeTransactionId(String brainTreeTransactionId) {
		BrainTreeTransactionId = brainTreeTransactionId;
	}

	public void setChatRoom(ChatRoom chatRoom) {
		ChatRoom = chatRoom;
	}

	public void setChatRoomId(long chatRoomId) {
		ChatRoomId = chatRoomId;
	}

	public void setCreateDate(DateTime createDate) {
		CreateDate = createDate;
	}

	public void setHcpAmount(double hcpAmount) {
		HcpAmount = hcpAmount;
	}

	public void setPaymentRequestId(long paymentRequestId) {
		PaymentRequestId = paymentRequestId;
	}

	public void setPaymentStatus(int paymentStatus) {
		PaymentStatus = paymentStatus;
	}

	public void setPromoCode(PromoCode promoCode) {
		PromoCode = promoCode;
	}

	public void setPurchaseCode(String purchaseCode) {
		PurchaseCode = purchaseCode;
	}

}
