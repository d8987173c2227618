/*
 * Holds one promo code's terms (code text, id, status, discount type and limits, start date,
 * partner name and several amounts) and converts them to and from JSON through the shared Gson
 * from MiscUtils. The amount fields, Discount included, are strings, so the text stays exactly as
 * received and any arithmetic has to parse it first.
 */
package com.garrenia.model;

import org.joda.time.DateTime;

public class PromoCode {
	private String AmountToBePaid;
	private String Description;
	private String Discount;
	private String DiscountAmount;
	private int DiscountType;
	private int MaxUesrLimit;
	private String PartnerName;
	/**
	 * A String named like its class. Gson writes it under "PromoCode", so inside a Payment the
	 * code text sits at PromoCode.PromoCode.
	 */
	private String PromoCode;
	private long PromoCodeId;
	private int PromoStatus;
	private DateTime StartDate;
	private String TotalAmount;
	private int UserUsageLimit;

	public static PromoCode fromJson(String json) {
		return app.util.MiscUtils.getGson().fromJson(json, PromoCode.class);
	}

	public String getAmountToBePaid() {
		return AmountToBePaid;
	}

	public String getDescription() {
		return Description;
	}

	public String getDiscount() {
		return Discount;
	}

	public String getDiscountAmount() {
		return DiscountAmount;
	}

	public int getDiscountType() {
		return DiscountType;
	}

	public int getMaxUesrLimit() {
		return MaxUesrLimit;
	}

	public String getPartnerName() {
		return PartnerName;
	}

	public String getPromoCode() {
		return PromoCode;
	}

	public long getPromoCodeId() {
		return PromoCodeId;
	}

	public int getPromoStatus() {
		return PromoStatus;
	}

	public DateTime getStartDate() {
		return StartDate;
	}

	public String getTotalAmount() {
		return TotalAmount;
	}

	public int getUserUsageLimit() {
		return UserUsageLimit;
	}

	public void setAmountToBePaid(String amountToBePaid) {
		AmountToBePaid = amountToBePaid;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public void setDiscountAmount(String discountAmount) {
		DiscountAmount = discountAmount;
	}

	public void setDiscountType(int discountType) {
		DiscountType = discountType;
	}

	public void setMaxUesrLimit(int maxUesrLimit) {
		MaxUesrLimit = maxUesrLimit;
	}

	public void setPartnerName(String partnerName) {
		PartnerName = partnerName;
	}

	public void setPromoCode(String promoCode) {
		PromoCode = promoCode;
	}

	public void setPromoCodeId(long promoCodeId) {
		PromoCodeId = promoCodeId;
	}

	public void setPromoStatus(int promoStatus) {
		PromoStatus = promoStatus;
	}

	public void setStartDate(DateTime startDate) {
		StartDate = startDate;
	}

	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	public void setUserUsageLimit(int userUsageLimit) {
		UserUsageLimit = userUsageLimit;
	}

	public String toJson() {
		return app.util.MiscUtils.getGson().toJson(this);
	}

}
