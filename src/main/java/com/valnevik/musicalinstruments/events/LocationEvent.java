package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

/**
 * 定位监听
 */
public class LocationEvent implements Serializable {
}
