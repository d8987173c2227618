/*
 * Describes an outlet: its name, type, address, post code, coordinate, contact number, rental
 * support flag, distance and weekly working hours. fromJson or toList reads it from JSON and
 * toJson writes it. Beyond plain getters and setters, getOperationHours turns the working-hours
 * list into multi-line display text, using localised day names and a closed label from Android
 * resources.
 */
package com.garrenia.model;

import android.content.Context;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mm.com.hope.R;

import org.joda.time.format.DateTimeFormat;

public class Outlet {

    private int OutletId;
    private String OutletName;
    private int OutletType;
    private String Address;
    private String PostCode;
    private Coordinate Coordinate;
    private List<OutletWorkingHours> OutletWorkingHours;
    private boolean HasRentalSupport;
    private String ContactNumber;
    private String CreateDate;
    /**
     * A boxed Double, so it stays null when the JSON has no distance, and callers must check for
     * null before unboxing.
     */
    private Double Distance;

    public static Outlet fromJson(String json){
        return MiscUtils.getGson().fromJson(json, Outlet.class);
    }

    public static List<Outlet> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<List<Outlet>>(){}.getType());
    }

    public String getAddress() {
        return Address;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public Coordinate getCoordinate() {
        return Coordinate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public Double getDistance() {
        return Distance;
    }

    /**
     * Builds one line per working-hours entry, joined by newlines, and returns "-" when the list
     * is null or empty.
     */
    public String getOperationHours(Context context) {
        if (OutletWorkingHours==null || OutletWorkingHours.isEmpty()) return "-";
        String operationHours = "";
        String[] weekOfDay = context.getResources().getStringArray(R.array.weekOfDay);
        for (int i=0; i< OutletWorkingHours.size(); i++){
            if(i>0) operationHours += "\n";
            OutletWorkingHours hours = OutletWorkingHours.get(i);
            // The day name is added only when the day index is below the array length; a larger
            // index leaves the line without a day name.
            if(hours.getDay()<weekOfDay.length && weekOfDay.length>0) {
                operationHours += weekOfDay[hours.getDay()];
            }
            // Status 2 marks a closed day and prints the closed label instead of times. Any other
            // status formats both times as h:mm a; for example, day 1 open from 9:00 to 17:30
            // gives weekOfDay[1] followed by " (9:00 AM - 5:30 PM)" in an English locale.
            if(hours.getStatus()==2) {
                operationHours += " "+context.getString(R.string.closed);
            } else {
                String startTime = hours.getStartTime().toString(DateTimeFormat.forPattern("h:mm a"));
                String endTime = hours.getEndTime().toString(DateTimeFormat.forPattern("h:mm a"));
                operationHours += " (" + startTime + " - " + endTime + ")";
            }
        }
        return operationHours;
    }

    public int getOutletId() {
        return OutletId;
    }

    public String getOutletName() {
        return OutletName;
    }

    public int getOutletType() {
        return OutletType;
    }

    public String getPostCode() {
        return PostCode;
    }

    public boolean isHasRentalSupport() {
        return HasRentalSupport;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public void setCoordinate(Coordinate coordinate) {
        Coordinate = coordinate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setDistance(Double distance) {
        Distance = distance;
    }

    public void setHasRentalSupport(boolean hasRentalSupport) {
        HasRentalSupport = hasRentalSupport;
    }

    public void setOutletId(int outletId) {
        OutletId = outletId;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public void setOutletType(int outletType) {
        OutletType = outletType;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

}
