/*
 * A doctor profile that extends User with practice details, ratings, duty and verification flags,
 * and lists of facilities, specialities and qualifications. fromJson and toList parse it with the
 * Gson from MiscUtils.getGson(), which fills both the fields declared here and those inherited
 * from User. Most fields have no @SerializedName, so under default naming each field name is its
 * JSON key. toJson overrides User's method with the same Gson call on this object.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Gson rejects a class that declares a field with the same JSON name as one in a superclass, so a
 * new field here must not reuse a name already declared in User.
 */
public class Doctor extends User {

    private String AboutMe;

    private int PatientsAttended;

    private int AttendedUser;

    /**
     * The field shares the simple name of its type. In expressions inside this class the name
     * means the field, while in type positions, such as setCategory's parameter, it still means
     * the type.
     */
    private Category Category;
    private String Title;
    private int ReviewCount;
    private String Qualification;
    private String RegisterNumber;
    /**
     * A missing "AverageRating" leaves 0.0.
     */
    private float AverageRating;
    /**
     * The JSON keys keep the Is prefix, for example "IsOnDuty", while the accessors drop it:
     * isOnDuty() and setOnDuty().
     */
    private boolean IsVerified;
    private boolean IsOnDuty;
    private boolean IsChatBotEnabled;

    private int NumberOfCancelRequest;

    private long DoctorId;
    /**
     * Kept as a raw String, unlike Practicing, which is a DateTime, so no date parsing happens for
     * this value.
     */
    private String CreateDate;
    private String Specialty;
    private String MedicalSch;
    private String HospitalName;
    /**
     * Reading this DateTime depends on what the Gson from MiscUtils.getGson() is set up to handle.
     */
    private DateTime Practicing;
    private String VideoChatURL;

    /**
     * These lists are public and also have getters and setters, so code outside the class can
     * replace them directly. Gson fills each list from the key of the same name and leaves it null
     * when the key is absent.
     */
    public List<Facility> DoctorFacilityList;
    public List<SignUpInfoSpeciality> DoctorSpecialitiesList;
    public List<SignUpInfoQualification> DoctorQualificationList;

    /**
     * Gson returns null for null input and throws JsonSyntaxException when the JSON does not fit
     * the class.
     */
    public static Doctor fromJson(String json) {
        Gson gson = MiscUtils.getGson();
        Doctor doctor = gson.fromJson(json, Doctor.class);
        return doctor;
    }

    public static List<Doctor> toList(String json) {
        Gson gson = MiscUtils.getGson();
        // The TypeToken keeps the element type, so each entry parses as a Doctor, inherited User
        // fields included.
        Type listType = new TypeToken<ArrayList<Doctor>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public String getAboutMe() {
        return AboutMe;
    }

    public int getAttendedUser() {
        return AttendedUser;
    }

    public float getAverageRating() {
        return AverageRating;
    }

    public Category getCategory() {
        return Category;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public List<Facility> getDoctorFacilityList() {
        return DoctorFacilityList;
    }

    public long getDoctorId() {
        return DoctorId;
    }

    public List<SignUpInfoQualification> getDoctorQualificationList() {
        return DoctorQualificationList;
    }

    public List<SignUpInfoSpeciality> getDoctorSpecialitiesList() {
        return DoctorSpecialitiesList;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public String getMedicalSch() {
        return MedicalSch;
    }

    public int getNumberOfCancelRequest() {
        return NumberOfCancelRequest;
    }

    public int getPatientsAttended() {
        return PatientsAttended;
    }

    public DateTime getPracticing() {
        return Practicing;
    }

    public String getQualification() {
        return Qualification;
    }

    public String getRegisterNumber() {
        return RegisterNumber;
    }

    public int getReviewCount() {
        return ReviewCount;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public String getTitle() {
        return Title;
    }

    public String getVideoChatURL() {
        return VideoChatURL;
    }

    public boolean isChatBotEnabled() {
        return IsChatBotEnabled;
    }

    public boolean isOnDuty() {
        return IsOnDuty;
    }

    public boolean isVerified() {
        return IsVerified;
    }

    public void setAboutMe(String aboutMe) {
        AboutMe = aboutMe;
    }

    public void setAttendedUser(int attendedUser) {
        AttendedUser = attendedUser;
    }

    public void setAverageRating(float averageRating) {
        AverageRating = averageRating;
    }

    public void setCategory(Category category) {
        Category = category;
    }

    public void setChatBotEnabled(boolean chatBotEnabled) {
        IsChatBotEnabled = chatBotEnabled;
    }

    public void setDoctorFacilityList(List<Facility> doctorFacilityList) {
        DoctorFacilityList = doctorFacilityList;
    }

    public void setDoctorId(long doctorId) {
        DoctorId = doctorId;
    }

    public void setDoctorQualificationList(List<SignUpInfoQualification> doctorQualificationList) {
        DoctorQualificationList = doctorQualificationList;
    }

    public void setDoctorSpecialitiesList(List<SignUpInfoSpeciality> doctorSpecialitiesList) {
        DoctorSpecialitiesList = doctorSpecialitiesList;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    public void setMedicalSch(String medicalSch) {
        MedicalSch = medicalSch;
    }

    public void setNumberOfCancelRequest(int numberOfCancelRequest) {
        NumberOfCancelRequest = numberOfCancelRequest;
    }

    public void setOnDuty(boolean onDuty) {
        IsOnDuty = onDuty;
    }

    public void setPatientsAttended(int patientsAttended) {
        PatientsAttended = patientsAttended;
    }

    public void setPracticing(DateTime practicing) {
        Practicing = practicing;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    public void setRegisterNumber(String registerNumber) {
        RegisterNumber = registerNumber;
    }

    public void setReviewCount(int reviewCount) {
        ReviewCount = reviewCount;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    public void setVerified(boolean verified) {
        IsVerified = verified;
    }

    public void setVideoChatURL(String videoChatURL) {
        VideoChatURL = videoChatURL;
    }

    @Override
    public String toJson() {
        // Gson walks the runtime class, so the output includes the fields declared in User as well
        // as the ones declared here.
        return MiscUtils.getGson().toJson(this);
    }
}
