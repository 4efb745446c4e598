/*
 * Marks list entries as either section headers or ordinary items.
 */
package com.util;

public interface item {

    public boolean isSection();

}
