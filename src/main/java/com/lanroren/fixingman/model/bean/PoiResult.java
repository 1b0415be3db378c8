/*
 * Empty class with no fields or methods, so instances hold no data.
 */
package com.lanroren.fixingman.model.bean;

public class PoiResult {
}
