/*
 * An AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.ixmeto.sdk.util;

import android.support.v7.app.AppCompatActivity;

public class BocBocPayEntryActivity extends AppCompatActivity  {
}
