package com.util;

/**
 * Declared as a field type by the tool tabs and never filled.
 */
public class PojoUserInfoList {
}
