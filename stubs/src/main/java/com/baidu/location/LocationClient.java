/*
 * A plain stand-in for Baidu's location client, written for this project: there is no location
 * provider here, so it never reports a location. The app only declares a field of this type.
 */
package com.baidu.location;

public class LocationClient {
}
