/*
 * Collects the sign-up and profile data for a new account: identity, login credentials, corporate
 * and location ids, professional details, certificate and image references, and the Device in use.
 * It converts to and from JSON through the shared Gson from MiscUtils. Callers build it either
 * with the void setters or with the with* methods, which assign the same fields and return this,
 * so calls can be chained before toJson. Each key is the field name as written, so the PascalCase
 * fields and the lowercase image and certificate fields keep their different case in the payload.
 */
package com.garrenia.model;

import java.util.List;

import org.joda.time.DateTime;

public class Registration {
	/**
	 * CategoryId is a String while the other ids are numbers, so it is written as a JSON string,
	 * for example "3" rather than 3.
	 */
	private String CategoryId;
	private String CorporateSecret;
	private String Email;
	private String FullName;
	private String Nickname;
	/**
	 * Password and CorporateSecret are plain fields, and toJson writes them out with everything
	 * else.
	 */
	private String Password;
	private String PhoneNumber;
	private int Gender;
	private String IC;
	/**
	 * IsChatBotEnabled, ShowInApp and CanApproveEPS are int codes rather than booleans, so the
	 * payload carries numbers for them; IsDependent is the only boolean field.
	 */
	private int IsChatBotEnabled;
	private int ShowInApp;
	/**
	 * Language is free text here, and nothing in this class checks its value.
	 */
	private String Language;
	private int CorporateUserType;
	/**
	 * CountryId and GroupId are long while StateId, TownshipId and the other ids are int, so
	 * values beyond 2147483647 fit only in the first two.
	 */
	private long CountryId;
	/**
	 * Birthday and Practicing are Joda DateTime values, and their JSON form depends on how the
	 * shared Gson handles DateTime.
	 */
	private DateTime Birthday;
	private DateTime Practicing;
	private long GroupId;
	/**
	 * These three id lists hold strings and start null. Gson leaves out a null list by default,
	 * while an empty list is written as [].
	 */
	private List<String> QualificationId;
	private List<String> SpecialityId;
	private List<String> FacilitiesId;
	private int StateId;
	private int TownshipId;
	private int CorporatePositionId;
	private int CorporateId;
	private int CanApproveEPS;
	private String SignUpPurpose;
	private String RegisterNumber;
	private String VideoChatUrl;
	private int BranchId;
	private String MedicalSch;
	private Device Device;
	private boolean IsDependent;
	private String AboutMe;
	private String Title;
	private String Address;
	private String EmployeeDependantIC;
	private String EmployeeDependantName;

	/**
	 * profileImage and signatureFile start lowercase, so their keys are "profileImage" and
	 * "signatureFile", unlike the PascalCase keys above.
	 */
	private String profileImage;
	private String signatureFile;
	private Device device;

	/**
	 * Seven certificate slots, each a String under its own lowercase key such as "cert1_mbbs";
	 * otherQualification below is keyed the same way, by its camelCase name.
	 */
	private String cert1_mbbs;
	private String cert2_mmedsc;
	private String cert3_drmedsc;
	private String cert4_sama;
	private String cert5_phd;
	private String cert6_dfamilymed;
	private String cert7_other;

	private String otherQualification;

	/**
	 * Gson's fromJson gives null for a null or empty string, so callers should check the result
	 * before using it.
	 */
	public static Registration fromJson(String json) {
		return app.util.MiscUtils.getGson().fromJson(json,
				Registration.class);
	}

	public String getAboutMe() {
		return AboutMe;
	}

	public String getAddress() {
		return Address;
	}

	public DateTime getBirthday() {
		return Birthday;
	}

	public int getBranchId() {
		return BranchId;
	}

	public int getCanApproveEPS() {
		return CanApproveEPS;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public String getCert1_mbbs() {
		return cert1_mbbs;
	}

	public String getCert2_mmedsc() {
		return cert2_mmedsc;
	}

	public String getCert3_drmedsc() {
		return cert3_drmedsc;
	}

	public String getCert4_sama() {
		return cert4_sama;
	}

	public String getCert5_phd() {
		return cert5_phd;
	}

	public String getCert6_dfamilymed() {
		return cert6_dfamilymed;
	}

	public String getCert7_other() {
		return cert7_other;
	}

	public int getCorporateId() {
		return CorporateId;
	}

	public int getCorporatePositionId() {
		return CorporatePositionId;
	}

	public String getCorporateSecret() {
		return CorporateSecret;
	}

	public int getCorporateUserType() {
		return CorporateUserType;
	}

	public long getCountryId() {
		return CountryId;
	}

	public Device getDevice() {
		return Device;
	}

	public String getEmail() {
		return Email;
	}

	public String getEmployeeDependantName() {
		return EmployeeDependantName;
	}

	public List<String> getFacilitiesId() {
		return FacilitiesId;
	}

	public String getFullName() {
		return FullName;
	}

	public int getGender() {
		return Gender;
	}

	public long getGroupId() {
		return GroupId;
	}

	public String getIC() {
		return IC;
	}

	public int getIsChatBotEnabled() {
		return IsChatBotEnabled;
	}

	public String getLanguage() {
		return Language;
	}

	public String getMedicalSch() {
		return MedicalSch;
	}

	public String getNickname() {
		return Nickname;
	}

	public String getOtherQualification() {
		return otherQualification;
	}

	public String getPassword() {
		return Password;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public DateTime getPracticing() {
		return Practicing;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public List<String> getQualificationId() {
		return QualificationId;
	}

	public String getRegisterNumber() {
		return RegisterNumber;
	}

	public int getShowInApp() {
		return ShowInApp;
	}

	public String getSignUpPurpose() {
		return SignUpPurpose;
	}

	public String getSignatureFile() {
		return signatureFile;
	}

	public List<String> getSpecialityId() {
		return SpecialityId;
	}

	public int getStateId() {
		return StateId;
	}

	public String getTitle() {
		return Title;
	}

	public int getTownshipId() {
		return TownshipId;
	}

	public String getVideoChatUrl() {
		return VideoChatUrl;
	}

	/**
	 * Reads IsDependent. Even though the accessors are named isDependent/setDependent, the JSON
	 * key is still "IsDependent".
	 */
	public boolean isDependent() {
		return IsDependent;
	}

	public void setAboutMe(String aboutMe) {
		AboutMe = aboutMe;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setBirthday(DateTime birthday) {
		Birthday = birthday;
	}

	public void setBranchId(int branchId) {
		BranchId = branchId;
	}

	public void setCanApproveEPS(int canApproveEPS) {
		CanApproveEPS = canApproveEPS;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public void setCert1_mbbs(String cert1_mbbs) {
		this.cert1_mbbs = cert1_mbbs;
	}

	public void setCert2_mmedsc(String cert2_mmedsc) {
		this.cert2_mmedsc = cert2_mmedsc;
	}

	public void setCert3_drmedsc(String cert3_drmedsc) {
		this.cert3_drmedsc = cert3_drmedsc;
	}

	public void setCert4_sama(String cert4_sama) {
		this.cert4_sama = cert4_sama;
	}

	public void setCert5_phd(String cert5_phd) {
		this.cert5_phd = cert5_phd;
	}

	public void setCert6_dfamilymed(String cert6_dfamilymed) {
		this.cert6_dfamilymed = cert6_dfamilymed;
	}

	public void setCert7_other(String cert7_other) {
		this.cert7_other = cert7_other;
	}

	public void setCorporateId(int corporateId) {
		CorporateId = corporateId;
	}

	public void setCorporatePositionId(int corporatePositionId) {
		CorporatePositionId = corporatePositionId;
	}

	public void setCorporateSecret(String corporateSecret) {
		CorporateSecret = corporateSecret;
	}

	public void setCorporateUserType(int corporateUserType) {
		CorporateUserType = corporateUserType;
	}

	public void setCountryId(long countryId) {
		CountryId = countryId;
	}

	public void setDependent(boolean isDependent) {
		IsDependent = isDependent;
	}

	public void setDevice(Device device) {
		Device = device;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setEmployeeDependantIC(String employeeDependantIC) {
		EmployeeDependantIC = employeeDependantIC;
	}

	public void setEmployeeDependantName(String employeeDependantName) {
		EmployeeDependantName = employeeDependantName;
	}

	public void setFacilitiesId(List<String> facilitiesId) {
		FacilitiesId = facilitiesId;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	/**
	 * Stores the int code unchanged; no range check is done here, so any int is accepted.
	 */
	public void setGender(int gender) {
		Gender = gender;
	}

	public void setGroupId(long groupId) {
		GroupId = groupId;
	}

	public void setIC(String iC) {
		IC = iC;
	}

	public void setIsChatBotEnabled(int isChatBotEnabled) {
		IsChatBotEnabled = isChatBotEnabled;
	}

	public void setLanguage(String language) {
		Language = language;
	}

	public void setMedicalSch(String medicalSch) {
		MedicalSch = medicalSch;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public void setOtherQualification(String otherQualification) {
		this.otherQualification = otherQualification;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public void setPracticing(DateTime practicing) {
		Practicing = practicing;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public void setQualificationId(List<String> qualificationId) {
		QualificationId = qualificationId;
	}

	public void setRegisterNumber(String registerNumber) {
		RegisterNumber = registerNumber;
	}

	public void setShowInApp(int showInApp) {
		ShowInApp = showInApp;
	}

	public void setSignUpPurpose(String signUpPurpose) {
		SignUpPurpose = signUpPurpose;
	}

	public void setSignatureFile(String signatureFile) {
		this.signatureFile = signatureFile;
	}

	public void setSpecialityId(List<String> specialityId) {
		SpecialityId = specialityId;
	}

	public void setStateId(int stateId) {
		StateId = stateId;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setTownshipId(int townshipId) {
		TownshipId = townshipId;
	}

	public void setVideoChatUrl(String videoChatUrl) {
		VideoChatUrl = videoChatUrl;
	}

	/**
	 * Serializes the current state as it stands. Nothing here checks that required fields are
	 * filled, so unset strings are left out by default and unset numbers go out as 0.
	 */
	public String toJson() {
		return app.util.MiscUtils.getGson().toJson(this);
	}

	/**
	 * Changes and returns this same instance rather than a copy, so a chain like new
	 * Registration().withEmail(e).withPassword(p) fills one object. If a field is set twice, the
	 * later value wins.
	 */
	public Registration withBirthday(DateTime birthday) {
		this.Birthday = birthday;
		return this;
	}

	public Registration withCountryId(long countryId) {
		this.CountryId = countryId;
		return this;
	}

	public Registration withDevice(Device device) {
		this.Device = device;
		return this;
	}

	public Registration withEmail(String email) {
		this.Email = email;
		return this;
	}

	public Registration withFullName(String fullName) {
		this.FullName = fullName;
		return this;
	}

	public Registration withGender(int gender) {
		this.Gender = gender;
		return this;
	}

	/**
	 * Only nine fields have with* forms; the rest need the void setters, which end a chain.
	 */
	public Registration withLanguage(String language) {
		this.Language = language;
		return this;
	}

	public Registration withNickname(String nickname) {
		this.Nickname = nickname;
		return this;
	}

	public Registration withPassword(String password) {
		this.Password = password;
		return this;
	}

}
