/*
 * Declares a public utility class that has no fields, constructors or methods.
 */
package com.lanroren.fixingman.utils;

public class ActivityUtils {
}
