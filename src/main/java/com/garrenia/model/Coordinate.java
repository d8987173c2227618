/*
 * Latitude and longitude doubles, reachable only through reflection, such as Gson's.
 */
package com.garrenia.model;

public class Coordinate {

    private double Latitude;
    private double Longitude;
}
