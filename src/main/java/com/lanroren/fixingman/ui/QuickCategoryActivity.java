/*
 * Declares an empty class with no members or superclass.
 */
package com.lanroren.fixingman.ui;

public class QuickCategoryActivity {
}
