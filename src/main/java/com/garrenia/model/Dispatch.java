/*
 * A dispatch record for a prescription, holding its outlet, on-site details, delivery address,
 * status codes and creation time. It has no constructor, setters or parsing method of its own, so
 * its fields can be filled only reflectively, for example by a Gson that deserializes an object
 * containing it.
 */
package com.garrenia.model;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class Dispatch {

    @SerializedName("AlproOutlet")
    private AlproOutlet alproOutlet;
    /**
     * Reading this Joda DateTime depends on what the Gson doing the parsing is set up to handle.
     */
    @SerializedName("CreatedDate")
    private DateTime createdDate;
    @SerializedName("DeliveryAddress")
    private String deliveryAddress;
    /**
     * The dispatch id is a String, while the prescription and on-site ids are ints that stay 0
     * when their keys are absent.
     */
    @SerializedName("DispatchId")
    private String dispatchId;
    @SerializedName("DispatchStatus")
    private int dispatchStatus;
    @SerializedName("OnSite")
    private OnSite onSite;
    @SerializedName("OnsiteId")
    private int onsiteId;
    @SerializedName("PrescriptionId")
    private int prescriptionId;
    @SerializedName("PrescriptionStatus")
    private int prescriptionStatus;

    public AlproOutlet getAlproOutlet() {
        return alproOutlet;
    }

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public int getDispatchStatus() {
        return dispatchStatus;
    }

    public OnSite getOnSite() {
        return onSite;
    }

    public int getOnsiteId() {
        return onsiteId;
    }

    public int getPrescriptionId() {
        return prescriptionId;
    }

    public int getPrescriptionStatus() {
        return prescriptionStatus;
    }
}
