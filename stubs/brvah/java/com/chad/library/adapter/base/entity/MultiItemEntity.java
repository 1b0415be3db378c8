/*
 * Stand-in for BRVAH 2.x's MultiItemEntity (the 2.x library is not served).
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
